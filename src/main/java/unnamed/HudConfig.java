/*
 * Holds a name and a z-order; BaseHud's config constructor copies both.
 */
package unnamed;

public final class HudConfig
{
    String name;
    int zOrder;
    private boolean hidden = false;

    public HudConfig(String name, int zOrder) {
        this.name = name;
        this.zOrder = zOrder;
    }
}
