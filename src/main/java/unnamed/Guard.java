package unnamed;

/**
 * A callback object a SideTabIntroCard keeps for its layout owner (setLayoutCallback).
 */
public interface Guard {
}
