/*
 * Kinds of ad media. The handler acts only on cpm_banner and cpm_video.
 */
package unnamed;

import java.io.Serializable;

public enum MediaType implements Serializable {
	video, banner, cpm_video, cpm_banner
}
