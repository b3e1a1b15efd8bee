/*
 * Two-argument fold operations over coroutine contexts and media items, chosen by the integer id
 * given at construction, with one shared constant per id. invoke casts its arguments to the types
 * its id expects and returns the result boxed as an Object, so a caller passing other types gets a
 * ClassCastException. Ids 2 and 3 add an element to an accumulated context: id 2 rebuilds the
 * context with any ContinuationInterceptor kept apart from the other elements, and id 3 delegates
 * to foldContext.
 */
package app.location;

import app.context.CombinedContext;

import app.media.clean.MediaItem;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContextFoldOp extends Lambda implements Function2 {
    /**
     * Selects the branch taken in invoke and foldContext; the constants below use 0 through 9.
     */
    public final int $id;

    public ContextFoldOp(int id) {
        super(2);
        this.$id = id;
    }

    public static final ContextFoldOp COMBINE_ALL = new ContextFoldOp(0);
    public static final ContextFoldOp JOIN_STRINGS = new ContextFoldOp(1);
    public static final ContextFoldOp MERGE_CONTEXTS = new ContextFoldOp(2);
    public static final ContextFoldOp ANY_MATCH = new ContextFoldOp(3);
    public static final ContextFoldOp COUNT_ELEMENTS = new ContextFoldOp(4);
    public static final ContextFoldOp RETURN_ACC = new ContextFoldOp(5);
    public static final ContextFoldOp INCREMENT = new ContextFoldOp(6);
    public static final ContextFoldOp RETURN_ELEMENT = new ContextFoldOp(7);
    public static final ContextFoldOp CLEAR_ACC = new ContextFoldOp(8);
    public static final ContextFoldOp RETURN_OTHER = new ContextFoldOp(9);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineContext combinedContext;
        int id = this.$id;
        int isEmpty = 1;
        int zero = 0;
        switch (id) {
            // Compares two media items as second.compareWith(first) and returns 0 when either is
            // null, so a null never reaches compareWith.
            case 0:
                MediaItem first = (MediaItem) obj;
                MediaItem second = (MediaItem) obj2;
                return Integer.valueOf((second != null && first != null) ? second.compareWith(first) : zero);
            // Joins element strings with ", ". On an empty accumulator the first element stands
            // alone, so folding A and then B from "" gives "A, B"; a null accumulator throws on
            // length().
            case 1:
                String acc = (String) obj;
                isEmpty = (acc.length() != 0 ? 0 : 1);
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                if (isEmpty != 0) {
                    return element.toString();
                }
                return acc + ", " + element;
            case 2:
                CoroutineContext acc2 = (CoroutineContext) obj;
                CoroutineContext.Element element2 = (CoroutineContext.Element) obj2;
                Intrinsics.checkNotNullParameter(acc2, "acc");
                Intrinsics.checkNotNullParameter(element2, "element");
                CoroutineContext acc3 = acc2.minusKey(element2.getKey());
                EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.INSTANCE;
                // Identity comparison works because EmptyCoroutineContext is a singleton; when
                // nothing else remains, the element alone is the result.
                if (acc3 == emptyCoroutineContext) {
                    combinedContext = element2;
                } else {
                    ContinuationInterceptor.Key key = ContinuationInterceptor.Key;
                    ContinuationInterceptor interceptor = (ContinuationInterceptor) acc3.get(key);
                    if (interceptor == null) {
                        combinedContext = new CombinedContext(element2, acc3);
                    } else {
                        CoroutineContext minusKey = acc3.minusKey(key);
                        // When the interceptor was the only other element, it is paired directly
                        // with the new element.
                        if (minusKey == emptyCoroutineContext) {
                            combinedContext = new CombinedContext(interceptor, element2);
                        } else {
                            combinedContext = new CombinedContext(interceptor, new CombinedContext(element2, minusKey));
                        }
                    }
                }
                return combinedContext;
            case 3:
                // Swaps the arguments into foldContext's (element, acc) order; with id 3
                // foldContext takes its default branch, acc.plus(element).
                return foldContext((CoroutineContext.Element) obj2, (CoroutineContext) obj);
            // Returns the boolean accumulator unchanged; the element is only cast.
            case 4:
                boolean accValue = ((Boolean) obj).booleanValue();
                CoroutineContext.Element element3 = (CoroutineContext.Element) obj2;
                return Boolean.valueOf(accValue);
            case 5:
                // Uses Kotlin equality, which treats two nulls as equal.
                return Boolean.valueOf(Intrinsics.areEqual(obj, obj2));
            // Adds one per element, so folding three elements from 0 yields 3.
            case 6:
                int intValue = ((Number) obj).intValue();
                CoroutineContext.Element counted = (CoroutineContext.Element) obj2;
                return Integer.valueOf(intValue + 1);
            case 7:
                CoroutineContext.Element ignored = (CoroutineContext.Element) obj2;
                // Returns the accumulator unchanged; the element only has to be a CoroutineContext.Element.
                return obj;
            default:
                CoroutineContext.Element element5 = (CoroutineContext.Element) obj2;
                // Ids 8, 9 and any unknown id return the accumulator.
                return obj;
        }
    }

    /* Folds one element into the accumulated context. */
    public final CoroutineContext foldContext(CoroutineContext.Element element, CoroutineContext acc) {
        CoroutineContext combinedContext;
        int id = this.$id;
        EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.INSTANCE;
        switch (id) {
            // Same interceptor handling as invoke's id 2 branch, but without boxing.
            case 2:
                Intrinsics.checkNotNullParameter(acc, "acc");
                Intrinsics.checkNotNullParameter(element, "element");
                ContinuationInterceptor.Key key = ContinuationInterceptor.Key;
                CoroutineContext minusKey = acc.minusKey(element.getKey());
                if (minusKey == emptyCoroutineContext) {
                    combinedContext = element;
                } else {
                    ContinuationInterceptor interceptor = (ContinuationInterceptor) minusKey.get(key);
                    if (interceptor == null) {
                        combinedContext = new CombinedContext(element, minusKey);
                    } else {
                        CoroutineContext minusKey2 = minusKey.minusKey(key);
                        if (minusKey2 == emptyCoroutineContext) {
                            combinedContext = new CombinedContext(interceptor, element);
                        } else {
                            combinedContext = new CombinedContext(interceptor, new CombinedContext(element, minusKey2));
                        }
                    }
                }
                return combinedContext;
            default:
                // Every other id, including 3, uses the standard CoroutineContext.plus.
                return acc.plus(element);
        }
    }
}
