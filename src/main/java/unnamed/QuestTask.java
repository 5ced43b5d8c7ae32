package unnamed;

public final class QuestTask {
   StackedCounter condition;
   int group;

   /**
    * Only group and condition are stored; description and currency are not kept.
    */
   public QuestTask(int group, StackedCounter condition, String description, int reward, CurrencyType currency) {
      this.group = group;
      this.condition = condition;
      // the reward value is created but not kept
      new MaskedInteger(reward);
   }
}
