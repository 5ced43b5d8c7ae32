// Stand-in for the GameAnalytics SDK's error severity levels.
package com.gameanalytics.sdk;

public enum GAErrorSeverity {
	GAErrorSeverityDebug, GAErrorSeverityInfo, GAErrorSeverityWarning, GAErrorSeverityError, GAErrorSeverityCritical
}
