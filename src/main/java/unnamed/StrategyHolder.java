/*
 * Lazily created shared holder for the current CardStrategy, which starts as a DefaultStrategy;
 * setStrategy installs a NullStrategy for null, so it never leaves the field null.
 */
package unnamed;

public final class StrategyHolder
{
    private static StrategyHolder instance = null;
    public static StrategyHolder getInstance()
    {
        if(instance == null) { instance = new StrategyHolder(); }
        return instance;
    }

	public CardStrategy strategy = new DefaultStrategy(this);

    StrategyHolder()
    {

    }

    public final void setStrategy(CardStrategy strategy)
    {
        if(strategy == null) { this.strategy = new NullStrategy(this); } else { this.strategy = strategy; }
    }
}
