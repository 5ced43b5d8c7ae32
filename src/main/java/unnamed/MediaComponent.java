/*
 * Lifecycle contract with a boolean release and a readiness check.
 */
package unnamed;

public interface MediaComponent {
    public void prepare();

    public void start();

    public void stop();

    public boolean release();

    public boolean isReady();
}
