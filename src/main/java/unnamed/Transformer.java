package unnamed;

import com.android.volley.Request;

/**
 * Request<?> 를 받아 HttpResponse2 를 반환하는 인터페이스
 */
public interface Transformer {
	HttpResponse2 transform(Request<?> view);
}
