/*
 * Wraps a request builder and client in a new HttpStatement and runs it as a suspend call on the
 * given continuation.
 */
package app.http;

import io.ktor.client.HttpClient;
import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.client.statement.HttpStatement;

import kotlin.coroutines.Continuation;

public final class HttpStatementExecutor {
    public static Object execute(HttpRequestBuilder builder, HttpClient client, Continuation continuation) {
        return new HttpStatement(builder, client).execute(continuation);
    }
}
