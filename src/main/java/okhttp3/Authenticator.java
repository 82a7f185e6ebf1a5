package okhttp3;

import java.io.IOException;

import javax.annotation.Nullable;

/**
 * Responds to an authentication challenge from either an origin server or a proxy
 * server.
 */
public interface Authenticator {
  /**
   * An authenticator that knows no credentials and makes no attempt to authenticate.
   */
  Authenticator NONE = new Authenticator() {
    @Override public Request authenticate(@Nullable Route route, Response response) {
      // Returning null means no credential is offered, so the challenge response is not answered
      // with a new request.
      return null;
    }
  };

  /**
   * Returns a request that includes a credential to satisfy an authentication
   * challenge in {@code response}. Returns null if the challenge cannot be
   * satisfied.
   */
  @Nullable Request authenticate(@Nullable Route route, Response response) throws IOException;
}
