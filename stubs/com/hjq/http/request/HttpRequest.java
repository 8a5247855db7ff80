package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model.HttpHeaders;
import com.hjq.http.model.HttpParams;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/** Stand-in for hjq EasyHttp's request: one call of an API to the configured server. */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class HttpRequest<T extends HttpRequest<?>> {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "EasyHttp");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();
    /** Requests sent and not yet answered. */
    private static final Set<HttpRequest<?>> PENDING = ConcurrentHashMap.newKeySet();

    private final LifecycleOwner mLifecycleOwner;
    private IRequestApi mRequestApi;
    private volatile Call mCall;
    private volatile boolean mCancelled;

    protected HttpRequest() {
        this(null);
    }

    protected HttpRequest(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    public T api(IRequestApi api) {
        mRequestApi = api;
        return (T) this;
    }

    public IRequestApi getRequestApi() {
        return mRequestApi;
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /** Sends the request; the listener hears of it on the main thread while its owner is not destroyed. */
    public void request(OnHttpListener<?> listener) {
        if (isDestroyed()) {
            return;
        }
        EasyConfig config = EasyConfig.getInstance();
        Type type = resolveType(listener.getClass(), new HashMap<>());
        Request built;
        Throwable buildError = null;
        try {
            built = buildRequest(config);
        } catch (RuntimeException e) {
            // an interceptor that throws fails the request
            built = null;
            buildError = e;
        }
        Request request = built;
        Throwable notBuilt = buildError;
        LifecycleEventObserver observer = (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                cancel();
            }
        };
        PENDING.add(this);
        onMain(() -> {
            if (isDestroyed()) {
                mCancelled = true;
                return;
            }
            mLifecycleOwner.getLifecycle().addObserver(observer);
            listener.onHttpStart(mRequestApi);
        });
        EXECUTOR.execute(() -> {
            Object result = null;
            Throwable error = null;
            try {
                if (notBuilt != null) {
                    throw notBuilt;
                }
                Response response = execute(config, request);
                try {
                    result = config.getHandler().requestSuccess(this, response, type);
                } finally {
                    response.close();
                }
            } catch (Throwable t) {
                error = config.getHandler().requestFail(this, t);
            }
            Object success = result;
            Throwable failure = error;
            onMain(() -> {
                PENDING.remove(this);
                mLifecycleOwner.getLifecycle().removeObserver(observer);
                if (mCancelled || isDestroyed()) {
                    return;
                }
                if (failure == null) {
                    ((OnHttpListener) listener).onHttpSuccess(success);
                } else {
                    listener.onHttpFail(failure);
                }
                listener.onHttpEnd(mRequestApi);
            });
        });
    }

    /** Cancels every request not yet answered: none of their listeners hears of them. */
    public static void cancelAll() {
        // Cancels only requests this class has sent and not yet answered, by flagging each one and
        // cancelling its current call; the library's EasyHttp.cancel() instead cancels every call
        // in the OkHttp client's dispatcher.
        PENDING.forEach(HttpRequest::cancel);
    }

    private void cancel() {
        mCancelled = true;
        Call call = mCall;
        if (call != null) {
            call.cancel();
        }
    }

    private Response execute(EasyConfig config, Request request) throws IOException {
        IOException last = null;
        for (int attempt = 0; attempt <= config.getRetryCount(); attempt++) {
            if (mCancelled) {
                break;
            }
            if (attempt > 0 && config.getRetryTime() > 0) {
                try {
                    Thread.sleep(config.getRetryTime());
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            try {
                mCall = config.getClient().newCall(request);
                return mCall.execute();
            } catch (IOException e) {
                last = e;
            }
        }
        throw last != null ? last : new IOException("Canceled");
    }

    private Request buildRequest(EasyConfig config) {
        HttpParams params = new HttpParams();
        // Every non-static, non-transient field of the API class and its superclasses is sent
        // under its own name, and the subclass's field wins when two share a name. Annotations are
        // not read, so unlike in the library, @HttpIgnore does not leave a field out and
        // @HttpRename does not rename it.
        for (Class<?> c = mRequestApi.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())
                        || field.isSynthetic() || params.getParams().containsKey(field.getName())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    params.put(field.getName(), field.get(mRequestApi));
                } catch (IllegalAccessException ignored) {
                    // a field that cannot be read is not sent
                }
            }
        }
        HttpHeaders headers = new HttpHeaders();
        headers.getHeaders().putAll(config.getHeaders().getHeaders());
        IRequestInterceptor interceptor = config.getInterceptor();
        if (interceptor != null) {
            // Only the argument hook is called here; the library's interceptor is also handed the
            // built OkHttp Request and the Response, and this stub never passes either to it.
            interceptor.interceptArguments(this, params, headers);
        }
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.getParams().entrySet()) {
            Object value = entry.getValue();
            boolean plain = value instanceof CharSequence || value instanceof Number
                    || value instanceof Boolean || value instanceof Character;
            body.add(entry.getKey(), plain ? String.valueOf(value) : GSON.toJson(value));
        }
        String host = config.getServer().getHost();
        String path = mRequestApi.getApi();
        if (host.endsWith("/") && path.startsWith("/")) {
            path = path.substring(1);
        } else if (!host.endsWith("/") && !path.startsWith("/")) {
            path = "/" + path;
        }
        Request.Builder builder = new Request.Builder().url(host + path).post(body.build());
        for (Map.Entry<String, String> header : headers.getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return builder.build();
    }

    private boolean isDestroyed() {
        return mLifecycleOwner == null
                || mLifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED;
    }

    private static void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    /** The type argument the listener's class gives OnHttpListener's T, following type variables down the hierarchy. */
    private static Type resolveType(Class<?> clazz, Map<TypeVariable<?>, Type> bound) {
        if (clazz == null) {
            return Object.class;
        }
        if (clazz == OnHttpListener.class) {
            Type t = bound.get(OnHttpListener.class.getTypeParameters()[0]);
            return t != null ? t : Object.class;
        }
        Type[] interfaces = clazz.getGenericInterfaces();
        Type[] supers = new Type[interfaces.length + 1];
        supers[0] = clazz.getGenericSuperclass();
        System.arraycopy(interfaces, 0, supers, 1, interfaces.length);
        for (Type superType : supers) {
            Class<?> raw = superType instanceof ParameterizedType
                    ? (Class<?>) ((ParameterizedType) superType).getRawType() : (Class<?>) superType;
            if (raw == null || !OnHttpListener.class.isAssignableFrom(raw)) {
                continue;
            }
            Map<TypeVariable<?>, Type> next = new HashMap<>();
            if (superType instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                TypeVariable<?>[] vars = raw.getTypeParameters();
                for (int i = 0; i < vars.length; i++) {
                    Type arg = args[i];
                    next.put(vars[i], arg instanceof TypeVariable && bound.containsKey(arg) ? bound.get(arg) : arg);
                }
            }
            return resolveType(raw, next);
        }
        return Object.class;
    }
}
