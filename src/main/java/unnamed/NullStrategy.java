package unnamed;

// Strategy installed when none is given
final class NullStrategy extends CardStrategy
{
    NullStrategy(StrategyHolder owner)
    {

    }
}
