package unnamed;

/**
 * The notice a game-server session gives its listener when it closes.
 */
final class Packet {
}
