/*
 * CardStrategy with no behaviour of its own; the constructor ignores its owner.
 */
package unnamed;

final class DefaultStrategy extends CardStrategy
{
    DefaultStrategy(StrategyHolder owner)
    {
        
    }
}
