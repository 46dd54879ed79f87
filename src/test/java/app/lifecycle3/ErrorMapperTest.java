/*
 * Checks how ErrorMapper sorts a failed call into NetworkResult kinds. A test builds a Retrofit
 * HttpException with a JSON error body, reads its meta with extractMeta, and passes the exception,
 * that meta and the HTTP status to toAppError. The meta's code, message and module come out as the
 * ApiError's code, message and detail, and when the body cannot be parsed the status becomes the
 * code. Errors without an HTTP response become NetworkError for a socket timeout and UnknownError
 * otherwise.
 */
package app.lifecycle3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.http.retrofit.result.NetworkResult;

import com.normebex.framework.http.retrofits.Meta;

import io.reactivex.exceptions.CompositeException;

import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * A failed call becomes an API error (with the server's meta), a network error or an unknown one.
 */
public class ErrorMapperTest {

    /**
     * Wraps a Retrofit error Response whose body is the given text labelled as JSON, so
     * extractMeta reads it as it would read a server's answer.
     */
    private static HttpException httpError(int status, String body) {
        return new HttpException(Response.error(status,
                ResponseBody.create(MediaType.get("application/json"), body)));
    }

    @Test
    public void serverMetaMakesAnApiErrorWithItsCodeAndMessage() {
        HttpException error = httpError(422, "{\"meta\":{\"code\":42201,\"message\":\"bad number\",\"module\":\"tracking\"}}");
        Meta meta = ErrorMapper.extractMeta(error);
        assertEquals(42201, meta.code);

        NetworkResult<?> result = ErrorMapper.toAppError(error, meta, error.code());
        NetworkResult.ApiError apiError = (NetworkResult.ApiError) result;
        assertEquals(42201, apiError.getCode());
        assertEquals("bad number", apiError.getMessage());
        assertEquals("tracking", apiError.getDetail());
    }

    @Test
    public void unreadableBodyStillGivesAnApiErrorWithTheHttpStatus() {
        HttpException error = httpError(500, "not json");
        // The body "not json" yields no server meta, so the ApiError's code can only come from the
        // 500 status.
        NetworkResult<?> result = ErrorMapper.toAppError(error, ErrorMapper.extractMeta(error), error.code());
        assertEquals(500, ((NetworkResult.ApiError) result).getCode());
    }

    @Test
    public void timeoutsAreNetworkErrorsAndOthersUnknown() {
        assertTrue(ErrorMapper.toAppError(new SocketTimeoutException(), null, -1) instanceof NetworkResult.NetworkError);
        assertTrue(ErrorMapper.toAppError(new IllegalStateException(), null, -1) instanceof NetworkResult.UnknownError);
    }

    @Test
    public void compositeErrorsAreUnwrappedToTheirHttpException() {
        HttpException http = httpError(404, "{}");
        // The HttpException is the composite's second cause, after an unrelated exception, so the
        // result is not simply its first one.
        assertSame(http, ErrorMapper.unwrapError(new CompositeException(new IllegalStateException(), http)));
    }
}
