package unnamed;

/**
 * The game server's web side, where the invitation check falls back to a form POST.
 */
final class ServerContext {
	final WebAccessor webAccessor = new WebAccessor("http://gamestudio.example/php/invitation.php");
}
