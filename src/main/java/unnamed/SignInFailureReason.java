/*
 * Holds a service error code and an optional activity result code, where -100 means no activity
 * result; toString formats both through ErrorCodes and leaves out the activity part when it is
 * -100.
 */
package unnamed;

public final class SignInFailureReason
{
  private int serviceErrorCode = 0;
  
  int activityResultCode = -100;

  public SignInFailureReason(int paramInt)
  {
    this(paramInt, -100);
  }

  public SignInFailureReason(int paramInt1, int paramInt2)
  {
    this.serviceErrorCode = paramInt1;
    this.activityResultCode = paramInt2;
  }

  @Override
  public final String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder("SignInFailureReason(");
    localStringBuilder.append("serviceErrorCode:").append(ErrorCodes.serviceErrorToString(this.serviceErrorCode));
    // For example, new SignInFailureReason(4) prints only the serviceErrorCode part before the
    // closing parenthesis.
    if (this.activityResultCode == -100)
      localStringBuilder.append(")");
    else
      localStringBuilder.append(",activityResultCode:").append(ErrorCodes.activityResultToString(this.activityResultCode)).append(")");
    return localStringBuilder.toString();
  }
}
