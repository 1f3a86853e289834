/*
 * Small functional helpers over java.util.List, each with its own single-method callback
 * interface: pairwise zip, indexed iteration, map, filter and first match. zip, map and filter
 * build their results in a new ArrayList in list order. Null handling differs: zip and map return
 * null for a null list, filter returns an empty list, forEachIndexed does nothing, and findFirst
 * returns null.
 */
package kz.velreno.cookie;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {
    public interface ZipFunction<T, S, U> {
        U combine(T t, S s);
    }

    public static <T, S, U> List<U> zip(List<T> first, List<S> second, ZipFunction<T, S, U> function) {
        if (first == null || second == null || function == null) return null;

        // Extra elements of the longer list are dropped; list sizes 3 and 5 give 3 combined
        // results.
        int size = Math.min(first.size(), second.size());
        List<U> result = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            result.add(function.combine(first.get(i), second.get(i)));
        }

        return result;
    }

    public interface Consumer<T> {
        void accept(T t);
    }

    public interface IndexedConsumer<T> {
        void accept(T t, int index);
    }

    public static <T> void forEachIndexed(List<T> list, IndexedConsumer<T> consumer) {
        if (list == null || consumer == null) return;

        for (int i = 0; i < list.size(); i++) {
            consumer.accept(list.get(i), i);
        }
    }

    public interface Mapper<T, S> {
        S transform(T t);
    }

    public static <T, S> List<S> map(List<T> list, Mapper<T, S> mapper) {
        if (list == null) return null;

        List<S> result = new ArrayList<>();

        for (T t: list) {
            result.add(mapper.transform(t));
        }

        return result;
    }

    public interface Transformer<T, R> {
        R apply(T t);
    }

    public static <T> List<T> filter(List<T> list, Transformer<T, Boolean> predicate) {
        List<T> result = new ArrayList<>();
        if (list == null) return result;

        for (T item: list) {
            if (predicate.apply(item)) {
                result.add(item);
            }
        }

        return result;
    }

    public static <T> T findFirst(List<T> list, Transformer<T, Boolean> predicate) {
        if (list == null) return null;

        for (T t: list) {
            // The first match in list order wins; null comes back both when nothing matches and
            // when the matching element is itself null.
            if (predicate.apply(t)) return t;
        }

        return null;
    }
}
