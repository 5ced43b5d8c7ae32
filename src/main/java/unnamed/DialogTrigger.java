/*
 * Plays the Talk music on the speech bubble's scene when a TypewriterText finishes or restarts
 * typing.
 */
package unnamed;

public class DialogTrigger
{
	public final SpeechBubble owner;

	public DialogTrigger(SpeechBubble owner)
	{
		this.owner = owner;
	}

	public void playTalkSound()
	{
		SpeechBubble.getScene(this.owner).playMusic("Talk");
	}
}
