/*
 * Logging facade whose log methods all have empty bodies, so every message is discarded;
 * isDebugEnabled returns debugEnabled, which starts false and gates stack-trace printing in the
 * analytics classes.
 */
package unnamed;

public final class DebugLog
{
    private static boolean debugEnabled = false;
    private static boolean infoEnabled = false;

    public static void logDebug(String s)
    {
    }

    public static void logDebugTagged(String s, String s1)
    {
    }

    public static boolean isDebugEnabled()
    {
        return debugEnabled;
    }

    public static void logInfo(String s)
    {
    }

    public static void logInfoTagged(String s, String s1)
    {
    }

    public static void logError(String s)
    {
    }

    public static void logErrorTagged(String s, String s1)
    {
    }
}
