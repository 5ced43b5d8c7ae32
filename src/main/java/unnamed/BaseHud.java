/*
 * The base HUD node. Each instance owns a GameScene root, registers itself with the HudManager
 * singleton under its name, and starts inactive. show() and deactivate() flip the active flag and
 * ask the manager to show or hide the scene by name; when keepAlive is set, they also raise or
 * lower the manager's Back layer count. HudManager chains the roots of showing HUDs in z order and
 * records the attachment point in layer, so that detachLayer can undo it.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

import java.util.ArrayList;

public class BaseHud extends SceneNode
{
    protected final HudManager manager = HudManager.getInstance();
    protected final YoActivity activity = YoActivity.getInstance();
    protected final GameScene root;
    protected boolean pinned = false;
    GameScene layer;
    protected boolean active = false;
    protected boolean keepAlive = false;
    private String name;
    private int zOrder;
    private boolean dirty = false;
    private boolean constructing = true;

    public BaseHud(HudConfig config)
    {
        this(config.name, config.zOrder, false);
    }

    public BaseHud(String name, int z)
    {
        this(name, z, false);
    }

    public BaseHud(String hudName, int z, boolean pin)
    {
        super();
        HudLayer layerRoot = HudManager.getInstance().layerRoot;
        root = new GameScene();
        root.backgroundEnabled = false;

        ArrayList<Object> depends = new ArrayList<Object>();

        name = hudName;
        setZIndex(z);
        zOrder = z;

        // The name must be assigned before this call, because the manager keys its map by
        // getName().
        HudManager.getInstance().register(this);

        pinned = pin;
        // active is forced to true so that deactivate() below actually calls hideScene, hiding the
        // node and moving it off-screen.
        active = true;
        constructing = false;
        deactivate();
        constructing = true;
    }

    public final Sprite2 getTexture(String name)
    {
        return activity.getSprite(name);
    }

    /**
     * The z argument is not used: the manager reorders with a temporary z index of 105, then the
     * stored zOrder is restored without a second reorder, so the 105 placement lasts until the
     * next reorder.
     */
    public final void refreshLayer(int z)
    {
        setZIndex(105);
        manager.reorderLayers();
        setZIndex(zOrder);
    }

    public final void attachChild(GameScene child, boolean pinned)
    {
        root.setChildScene(child, false, false, pinned);
    }

    public final String getString(int id)
    {
        return activity.getString(id);
    }

    public final void playSound(String name)
    {
        activity.playSound(name);
    }

    public void show()
    {
        // The guard keeps repeated show calls from pushing the Back count more than once.
        if (!active)
        {
            active = true;
            if (keepAlive)
            {
                manager.pushBack();
            }
            manager.showScene(name);
            boolean flag = constructing;
        }
    }

    /**
     * Despite the name, this stops the activity sound with this id.
     */
    public final void runEffect(String id)
    {
        activity.stopSound(id);
    }

    public void hide()
    {
        deactivate();
    }

    public final void playMusic(String name)
    {
        activity.playMusic(name);
    }

    /**
     * Despite the name, this only forwards the id to activity.sendSceneMessage.
     */
    public final void stopSound(String id)
    {
        activity.sendSceneMessage(id);
    }

    /**
     * Clears the child scene of the node this root was attached to, whether that is layerRoot or
     * the previous HUD's root.
     */
    public final void detachLayer()
    {
        if (layer != null)
        {
            layer.clearChildScene();
            layer = null;
        }
    }

    public boolean isShowing()
    {
        return active;
    }

    public final GameScene getRoot()
    {
        return root;
    }

    public final String getName()
    {
        return name;
    }

    /**
     * This mirrors show(): it acts only while active, so the Back count is lowered at most once
     * per show.
     */
    protected final void deactivate()
    {
        if (active)
        {
            active = false;
            if (keepAlive)
            {
                manager.popBack();
            }
            manager.hideScene(name);
            boolean flag = constructing;
        }
    }
}
