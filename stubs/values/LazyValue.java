// Stand-in for kotlin.Lazy: a value computed on first use.
package values;

public interface LazyValue {
    Object getValue();
}
