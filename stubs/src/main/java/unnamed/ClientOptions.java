// Stand-in for a Play services API options marker (outside code) that AdUtils2 implements.
package unnamed;

public interface ClientOptions {
}
