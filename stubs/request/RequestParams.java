// Stand-in for okhttp3.RequestBody (renamed): the common supertype of the app's form bodies, so a
// body can go straight to okhttp3.Request.Builder.post(...).
package request;

import okhttp3.RequestBody;

public abstract class RequestParams extends RequestBody {
}
