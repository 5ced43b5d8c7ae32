/*
 * Keeps four quest groups, each with a task drawn from a fixed table of twenty, and one progress
 * value per group. load reads the chosen task keys and the progress from a SaveFile, or draws one
 * task per group and saves. onBattleResult then moves the group progress of each matching task,
 * and clampProgress saves any change. load must run before onBattleResult, since it sets storage
 * and fills the progress list.
 */
package unnamed;

import android.util.SparseArray;

import java.util.ArrayList;

public final class QuestManager2 {
   /**
    * One masked counter per group, indexed by group 0 to 3; empty until load adds four.
    */
   ArrayList<MaskedInteger> progressList;
   /**
    * Read from "QuestDate" in load; save does not write it.
    */
   String lastDate;
   /**
    * Every task, keyed 0 to 19; fixed after the constructor.
    */
   private SparseArray<QuestTask> questTasks;
   /**
    * Tasks in play, keyed like questTasks; save stores their keys.
    */
   private SparseArray<QuestTask> activeTasks;
   boolean loaded;
   SaveFile storage;
   private static QuestManager2 instance;

   private int getProgress(int group) {
      return this.progressList.get(group).read();
   }

   public QuestManager2() {
      this.progressList = new ArrayList<>();
      this.questTasks = new SparseArray<>();
      this.activeTasks = new SparseArray<>();
      this.progressList = new ArrayList<>();
      // Five tasks per group. Groups 0 and 1 pay 1 and 3 Medals, and groups 2 and 3 pay 10 and 30
      // Tokens. Keys 0 to 7 count random battles (groups 0 and 1) or card contests (groups 2 and
      // 3), and keys 8 to 19 check a single battle's score or card use. The last argument matches
      // the number in each description; key 3, for example, wants 3 wins in a row.
      this.questTasks.put(0, new QuestTask(0, new StackedCounter(QuestType.Attend, 2, 1), "參與1場隨機對戰", 1, CurrencyType.Medal));
      this.questTasks.put(1, new QuestTask(0, new StackedCounter(QuestType.Win, 2, 1), "贏得1場隨機對戰", 1, CurrencyType.Medal));
      this.questTasks.put(2, new QuestTask(1, new StackedCounter(QuestType.Attend, 2, 5), "參與5場隨機對戰", 3, CurrencyType.Medal));
      this.questTasks.put(3, new QuestTask(1, new StackedCounter(QuestType.ConWin, 2, 3), "連續贏得3場隨機對戰", 3, CurrencyType.Medal));
      this.questTasks.put(4, new QuestTask(2, new StackedCounter(QuestType.Win, 3, 1), "贏得1場卡片爭奪戰", 10, CurrencyType.Token));
      this.questTasks.put(5, new QuestTask(2, new StackedCounter(QuestType.Attend, 3, 1), "參與1場卡片爭奪戰", 10, CurrencyType.Token));
      this.questTasks.put(6, new QuestTask(3, new StackedCounter(QuestType.Win, 3, 3), "贏得3場卡片爭奪戰", 30, CurrencyType.Token));
      this.questTasks.put(7, new QuestTask(3, new StackedCounter(QuestType.Attend, 3, 3), "參與3場卡片爭奪戰", 30, CurrencyType.Token));
      this.questTasks.put(8, new QuestTask(0, new StackedCounter(QuestType.Score, new int[]{2, 1, 3}, 25), "獲勝時統治力大於25", 1, CurrencyType.Medal));
      this.questTasks.put(9, new QuestTask(0, new StackedCounter(QuestType.Strategy, new int[]{2, 1, 3}, 3), "對戰內使用了3張以上的戰術卡", 1, CurrencyType.Medal));
      this.questTasks.put(10, new QuestTask(0, new StackedCounter(QuestType.UniqueTactic, new int[]{2, 1, 3}, 2), "對戰內使用了2種以上的策略卡", 1, CurrencyType.Medal));
      this.questTasks.put(11, new QuestTask(1, new StackedCounter(QuestType.Score, new int[]{2, 1, 3}, 50), "對戰獲勝時統治力大於50", 3, CurrencyType.Medal));
      this.questTasks.put(12, new QuestTask(1, new StackedCounter(QuestType.Strategy, new int[]{2, 1, 3}, 7), "對戰內使用了7張以上的戰術卡", 3, CurrencyType.Medal));
      this.questTasks.put(13, new QuestTask(1, new StackedCounter(QuestType.UniqueTactic, new int[]{2, 1, 3}, 9), "對戰內使用了每1種策略", 3, CurrencyType.Medal));
      this.questTasks.put(14, new QuestTask(2, new StackedCounter(QuestType.Score, new int[]{2, 1, 3}, 30), "對戰獲勝時統治力大於30", 10, CurrencyType.Token));
      this.questTasks.put(15, new QuestTask(2, new StackedCounter(QuestType.Tactic, new int[]{2, 1, 3}, 2), "對戰內使用了2張以上的策略卡", 10, CurrencyType.Token));
      this.questTasks.put(16, new QuestTask(2, new StackedCounter(QuestType.UniqueStrategy, new int[]{2, 1, 3}, 2), "對戰內使用了2種以上的戰術", 10, CurrencyType.Token));
      this.questTasks.put(17, new QuestTask(3, new StackedCounter(QuestType.Score, new int[]{2, 1, 3}, 60), "對戰獲勝時統治力大於60", 30, CurrencyType.Token));
      this.questTasks.put(18, new QuestTask(3, new StackedCounter(QuestType.Tactic, new int[]{2, 1, 3}, 5), "對戰內使用了5張以上的策略卡", 30, CurrencyType.Token));
      this.questTasks.put(19, new QuestTask(3, new StackedCounter(QuestType.UniqueStrategy, new int[]{2, 1, 3}, 9), "對戰內使用了每1種戰術", 30, CurrencyType.Token));
   }

   /**
    * Writes value capped at max, and notifies PlayerData when the cap is reached; only a real
    * change notifies again and saves. For example, previous 2, value 3 and max 3 stores 3,
    * notifies twice and saves; previous 3 with the same call notifies once and does not save.
    */
   private void clampProgress(int group, int value, int max) {
      int previous = this.progressList.get(group).read();
      if(value >= max) {
         this.progressList.get(group).write(max);
         PlayerData.getInstance().notifyListeners(UpdateType.Data);
      } else {
         this.progressList.get(group).write(value);
      }

      if(previous != this.progressList.get(group).read().intValue()) {
         PlayerData.getInstance().notifyListeners(UpdateType.Data);
         this.save();
      }

   }

   /**
    * Stores the active keys and per-group progress as "!"-joined text and commits. SparseArray
    * keys come back in ascending order, so tasks 3, 14, 1 and 17 save as "1!3!14!17", and progress
    * 1, 0, 2, 0 saves as "1!0!2!0". The trailing "!" is cut off, and an empty list saves an empty
    * string.
    */
   private void save() {
      String keys = "";

      for(int i = 0; i < this.activeTasks.size(); ++i) {
         int key = this.activeTasks.keyAt(i);
         keys = (new StringBuilder()).append(keys).append(key).append("!").toString();
      }

      if(keys.length() > 0) {
         keys = keys.substring(0, keys.length() - 1);
      }

      this.storage.put("QuestTaskKey", keys);
      String progress = "";

      for(int i = 0; i < this.progressList.size(); ++i) {
         progress = (new StringBuilder()).append(progress).append(this.progressList.get(i).read().intValue()).append("!").toString();
      }

      if(progress.length() > 0) {
         progress = progress.substring(0, progress.length() - 1);
      }

      this.storage.put("QuestProgress", progress);
      this.storage.commit();
   }

   /**
    * The saved key text must hold only integers and the progress text at least four parts, or
    * parsing throws. Each call appends four more counters to progressList.
    */
   public final void load(SaveFile storage) {
      this.storage = storage;
      String taskKeys = this.storage.getStringOr("QuestTaskKey", "");
      String progress = this.storage.getStringOr("QuestProgress", "");
      this.lastDate = this.storage.getStringOr("QuestDate", "");
      String[] keyParts = taskKeys.split("!");
      if(!taskKeys.equals("")) {
         for(int i = 0; i < keyParts.length; ++i) {
            int key = Integer.valueOf(keyParts[i]).intValue();
            // A saved key missing from questTasks stores null.
            this.activeTasks.put(key, this.questTasks.get(key));
         }
      }

      for(int i = 0; i < 4; ++i) {
         this.progressList.add(new MaskedInteger());
      }

      String[] progressParts = progress.split("!");
      if(!progress.equals("")) {
         for(int i = 0; i < 4; ++i) {
            this.progressList.get(i).assignFromString(progressParts[i]);
         }
      }

      // Runs only when no keys were saved, and the progress loaded above is kept. Each group has
      // five candidates in the table, and save writes the drawn keys straight away.
      if(taskKeys.equals("")) {
         this.activeTasks.clear();
         ArrayList candidates = new ArrayList();

         // pick one random task for each of the four groups
         for(int group = 0; group < 4; ++group) {
            candidates.clear();

            for(int i = 0; i < this.questTasks.size(); ++i) {
               int key = this.questTasks.keyAt(i);
               if(this.questTasks.get(key).group == group) {
                  candidates.add(Integer.valueOf(key));
               }
            }

            int chosen = ((Integer)candidates.get(RandomUtil.randomRange(0, candidates.size() - 1))).intValue();
            this.activeTasks.put(chosen, this.questTasks.get(chosen));
         }

         this.save();
      }

      this.loaded = true;
   }

   /**
    * A task counts only when one of its condition values equals battle.cardId; progress belongs to
    * the task's group. Threshold types jump straight to the target when the battle's figure
    * reaches it, and Score also needs a result above 0. Counting types move only while progress is
    * below the target. A result above 0 adds one to Win, Attend and ConWin. A result of 0 or below
    * adds one to Attend, resets ConWin to 0 and leaves Win alone.
    */
   public final void onBattleResult(BattleResult2 battle) {
      for(int i = 0; i < this.activeTasks.size(); ++i) {
         int key = this.activeTasks.keyAt(i);
         QuestTask task = this.activeTasks.get(key);
         StackedCounter condition = task.condition;
         boolean matches = false;

         for(int j = 0; j < condition.values.length; ++j) {
            if(condition.values[j] == battle.cardId) {
               matches = true;
               break;
            }
         }

         if(matches) {
            if(condition.owner != QuestType.Attend && condition.owner != QuestType.ConWin && condition.owner != QuestType.Win) {
               if(condition.owner == QuestType.Score) {
                  if(battle.score >= condition.getCount() && battle.result > 0) {
                     // Example: a Score target of 50 with score 62 and result 1 sets the group to
                     // 50.
                     this.clampProgress(task.group, condition.getCount(), condition.getCount());
                  }
               } else if(condition.owner == QuestType.UniqueStrategy) {
                  if(battle.uniqueStrategyCount >= condition.getCount()) {
                     this.clampProgress(task.group, condition.getCount(), condition.getCount());
                  }
               } else if(condition.owner == QuestType.UniqueTactic) {
                  if(battle.uniqueTacticCount >= condition.getCount()) {
                     this.clampProgress(task.group, condition.getCount(), condition.getCount());
                  }
               } else if(condition.owner == QuestType.Strategy) {
                  if(battle.strategyCount >= condition.getCount()) {
                     this.clampProgress(task.group, condition.getCount(), condition.getCount());
                  }
               } else if(condition.owner == QuestType.Tactic && battle.tacticCount >= condition.getCount()) {
                  this.clampProgress(task.group, condition.getCount(), condition.getCount());
               }
            } else if(this.progressList.get(task.group).read().intValue() < condition.getCount()) {
               if(battle.result > 0) {
                  this.clampProgress(task.group, 1 + this.getProgress(task.group), condition.getCount());
               } else if(battle.result == 0) {
                  if(condition.owner == QuestType.ConWin) {
                     this.clampProgress(task.group, 0, condition.getCount());
                     continue;
                  }

                  if(condition.owner == QuestType.Attend) {
                     this.clampProgress(task.group, 1 + this.getProgress(task.group), condition.getCount());
                     continue;
                  }

                  // Win tasks end here on a result of 0; each continue skips the negative-result
                  // check below.
                  continue;
               }

               // A negative result is handled like zero, and the loop continues to the next task.
               if(battle.result < 0) {
                  if(condition.owner == QuestType.ConWin) {
                     this.clampProgress(task.group, 0, condition.getCount());
                  } else if(condition.owner == QuestType.Attend) {
                     this.clampProgress(task.group, 1 + this.getProgress(task.group), condition.getCount());
                  }
               }
            }
         }
      }

   }

   public static QuestManager2 getInstance() {
      if(instance == null) {
         instance = new QuestManager2();
      }

      return instance;
   }
}
