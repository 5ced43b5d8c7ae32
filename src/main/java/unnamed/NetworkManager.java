package unnamed;

/**
 * The online-play client under the name BattleScene2 reads it by: EffectManager is the class.
 */
final class NetworkManager extends EffectManager {
	private NetworkManager() {
	}
}
