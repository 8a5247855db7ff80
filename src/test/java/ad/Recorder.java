/*
 * Test helper that builds dynamic proxies for callback interfaces. Every call other than toString,
 * hashCode and equals is appended to the shared calls list and returns null. count then tallies
 * the entries by a tag-and-method prefix such as "cb.onReward".
 */
package ad;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Records every call made on an SDK callback interface as "tag.method[args]". */
public final class Recorder {
    public final List<String> calls = new ArrayList<>();

    public <T> T of(Class<T> type, String tag) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, args) -> {
            switch (m.getName()) {
                case "toString": return tag;
                case "hashCode": return System.identityHashCode(proxy);
                case "equals": return proxy == args[0];
                default:
                    calls.add(tag + "." + m.getName() + (args == null ? "" : Arrays.toString(args)));
                    return null;
            }
        }));
    }

    public long count(String prefix) {
        return calls.stream().filter(c -> c.startsWith(prefix)).count();
    }
}
