/*
 * Callbacks for volume down and volume up events, implemented by VideoMediaListener.
 */
package unnamed;

public abstract interface VolumeListener {
    public abstract void volumeDown();

    public abstract void volumeUp();
}
