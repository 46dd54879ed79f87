package app.http.retrofit.result;

import com.normebex.framework.http.retrofits.Repo;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Adapts API methods that return NetworkResult<T> (suspend functions, seen by Retrofit as
 * Call<NetworkResult<T>>): the body is read as Repo<T> and handed on by NetworkCallAdapter.
 * Methods marked with MethodMarker handle their errors themselves, so no error toast is shown.
 */
public final class RepoCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != Call.class || !(returnType instanceof ParameterizedType)) {
            return null;
        }
        Type resultType = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (getRawType(resultType) != NetworkResult.class || !(resultType instanceof ParameterizedType)) {
            return null;
        }
        Type dataType = getParameterUpperBound(0, (ParameterizedType) resultType);
        boolean marked = false;
        for (Annotation annotation : annotations) {
            if (annotation instanceof MethodMarker) {
                marked = true;
            }
        }
        return new NetworkCallAdapter<Repo<Object>, Object>(
                new TypeUtils.ParameterizedTypeImpl(null, Repo.class, dataType), marked);
    }
}
