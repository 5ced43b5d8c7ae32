/*
 * Base click handler bound to an Entity body; onClick does nothing until overridden.
 */
package unnamed;

public class ClickListener
{
	Entity body;

	public ClickListener(Entity body)
	{
		this.body = body;
	}

	public void onClick()
	{
	}
}
