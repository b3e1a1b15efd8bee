/*
 * Static helpers that share no state and are independent of each other. They parse byte ranges
 * through a Parser, map small integer codes to names, do linear scaling, build strings and build
 * null-parameter errors. Others return one-element service iterators and read a binder interface
 * from a Parcel.
 */
package telemetry.client;

import android.os.Parcel;

import api.ApiComponent;

import app.lifecycle.CallbackDispatcher;

import collect.ListBuilder;
import collect.ListCursor;
import collect.ListSupport;

import com.google.android.gms.internal.measurement.k1_2;

import defaults.DefaultAdListener;
import defaults.DefaultServiceFactory;

import app.dynamic.ObjectWrapper;
import dynamic.ObjectWrapperStub;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import options.OutputOptions;

import parsing.ParseResult;
import parsing.Parser;

import providers.ServiceFactory;

import app.util2.Intrinsics;

import scopes.AdListener;

import values.ValueHolder;

public abstract class TelemetryUtils {
    /**
     * Parses the whole array, from offset 0 for bytes.length bytes. A null array fails with a
     * NullPointerException before the parser is called.
     */
    public static void parseFromWithRegistry(Parser parser, byte[] bytes, OutputOptions options, CallbackDispatcher callbackDispatcher) {
        parser.parse(bytes, 0, bytes.length, options, callbackDispatcher);
    }

    /**
     * States 4 and 5 give true, 1 to 3 give false, and any other value, including 0, throws a
     * NullPointerException from throw null.
     */
    public static boolean isFinalState(int state) {
        if (state != 1) {
            if (state != 2) {
                if (state != 3) {
                    if (state != 4) {
                        if (state != 5) {
                            throw null;
                        }
                        return true;
                    }
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * Returns its input unchanged for 1 or 2; every other value throws a NullPointerException.
     */
    public static int normalizeFlag(int flag) {
        if (flag != 1) {
            if (flag != 2) {
                throw null;
            }
            return 2;
        }
        return 1;
    }

    /**
     * Maps 1 to 10 to token names in the order BEGIN_ARRAY, END_ARRAY, BEGIN_OBJECT, END_OBJECT,
     * NAME, STRING, NUMBER, BOOLEAN, NULL, END_DOCUMENT. Any other code yields the four-letter
     * string "null", not a null reference.
     */
    public static String jsonTokenName(int token) {
        if (token != 1) {
            if (token != 2) {
                if (token != 3) {
                    if (token != 4) {
                        if (token != 5) {
                            if (token != 6) {
                                if (token != 7) {
                                    if (token != 8) {
                                        if (token != 9) {
                                            return token != 10 ? "null" : "END_DOCUMENT";
                                        }
                                        return "NULL";
                                    }
                                    return "BOOLEAN";
                                }
                                return "NUMBER";
                            }
                            return "STRING";
                        }
                        return "NAME";
                    }
                    return "END_OBJECT";
                }
                return "BEGIN_OBJECT";
            }
            return "END_ARRAY";
        }
        return "BEGIN_ARRAY";
    }

    /**
     * Code 1 returns "UNKNOWN", while codes outside 1 to 8 return the string "null", so the two
     * cases stay distinguishable.
     */
    public static String constraintAnchorName(int anchor) {
        if (anchor != 1) {
            if (anchor != 2) {
                if (anchor != 3) {
                    if (anchor != 4) {
                        if (anchor != 5) {
                            if (anchor != 6) {
                                if (anchor != 7) {
                                    return anchor != 8 ? "null" : "BASELINE";
                                }
                                return "BOTTOM";
                            }
                            return "TOP";
                        }
                        return "RIGHT";
                    }
                    return "LEFT";
                }
                return "VERTICAL_DIMENSION";
            }
            return "HORIZONTAL_DIMENSION";
        }
        return "UNKNOWN";
    }

    /**
     * Codes 1 to 5 map to MERGE, ADD, SUBTRACT, INTERSECT and EXCLUDE_INTERSECTIONS; other codes
     * give the string "null".
     */
    public static String regionOperationName(int operation) {
        if (operation != 1) {
            if (operation != 2) {
                if (operation != 3) {
                    if (operation != 4) {
                        return operation != 5 ? "null" : "EXCLUDE_INTERSECTIONS";
                    }
                    return "INTERSECT";
                }
                return "SUBTRACT";
            }
            return "ADD";
        }
        return "MERGE";
    }

    public static float scaleOffset(float value, float start, float scale, float offset) {
        // Linear map from a start point: value 7, start 2, scale 3, offset 1 gives (7 - 2) * 3 + 1
        // = 16.
        return (value - start) * scale + offset;
    }

    public static int scaleAndOffset(int value, int numerator, int denominator, int offset) {
        // Integer division truncates after the multiply: value 5, numerator 3, denominator 2,
        // offset 1 gives 15 / 2 = 7, then 8. A zero denominator throws ArithmeticException, and
        // value * numerator can overflow int before dividing.
        return (value * numerator) / denominator + offset;
    }

    // Throws a NullPointerException naming the calling method when the flag is 0.
    public static void checkParameterNotNull(int flag, String paramName) {
        // Any non-zero flag returns without doing anything.
        if (flag == 0) {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            String intrinsicsName = Intrinsics.class.getName();
            int index = 0;
            // The first loop walks down to the first frame of the Intrinsics class. The second
            // skips every consecutive Intrinsics frame, so the frame reported is the first one
            // above that block.
            while (!stackTrace[index].getClassName().equals(intrinsicsName)) {
                index++;
            }
            while (stackTrace[index].getClassName().equals(intrinsicsName)) {
                index++;
            }
            StackTraceElement stackTraceElement = stackTrace[index];
            StringBuilder message = k1_2.l("Parameter specified as non-null is null: method ", stackTraceElement.getClassName(), ".", stackTraceElement.getMethodName(), ", parameter ");
            message.append(paramName);
            NullPointerException nullPointerException = new NullPointerException(message.toString());
            Intrinsics.sanitizeStackTrace(Intrinsics.class.getName(), nullPointerException);
            throw nullPointerException;
        }
    }

    public static Iterator loadServices() {
        try {
            // Returns an iterator over a fixed one-element list instead of scanning for providers.
            // Any Throwable, for example from the constructor, is rethrown as a
            // ServiceConfigurationError, the way ServiceLoader reports provider failures.
            return Arrays.asList(new AdListener[]{new DefaultAdListener()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    public static Iterator loadLegacyServices() {
        try {
            // Same pattern as loadServices, but with the single DefaultServiceFactory.
            return Arrays.asList(new ServiceFactory[]{new DefaultServiceFactory()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    // Fails with a ClassCastException for any non-null argument.
    public static void checkIsNullTyped(ApiComponent component) {
        if (component != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Returns normally only for null; any ValueHolder passed in raises a ClassCastException.
     */
    public static void checkIsNullTyped2(ValueHolder holder) {
        if (holder != null) {
            throw new ClassCastException();
        }
    }

    public static String concatStrings(String str, String suffix) {
        // A null str throws a NullPointerException from the StringBuilder constructor, while a
        // null suffix is appended as the text "null".
        return new StringBuilder(str).append(suffix).toString();
    }

    public static String appendIntAndString(StringBuilder builder, int value, String str) {
        // The caller's builder is changed in place, and the whole content is returned, not only
        // the new part: a builder holding "a" with 3 and "b" returns "a3b".
        builder.append(value);
        builder.append(str);
        return builder.toString();
    }

    public static ObjectWrapper readBinderInterface(Parcel parcel) {
        ObjectWrapper wrapper = ObjectWrapperStub.asInterface(parcel.readStrongBinder());
        // The parcel is recycled after the read, so the caller must not use it again after this
        // call.
        parcel.recycle();
        return wrapper;
    }

    public static String appendTwoStrings(StringBuilder builder, String str, String str2) {
        // Like appendIntAndString, this appends to the caller's builder and returns everything it
        // now holds.
        builder.append(str);
        builder.append(str2);
        return builder.toString();
    }

    public static ParseResult parseFromRange(Parser parser, byte[] bytes, int offset, int length) {
        ListCursor emptyCursor = ListSupport.EMPTY_CURSOR;
        ListBuilder listBuilder = new ListBuilder();
        // The dispatcher passes what the parser produces into listBuilder, so the ParseResult
        // holds the list built from bytes[offset] to bytes[offset + length - 1].
        parser.parse(bytes, offset, length, OutputOptions.DEFAULTS, new CallbackDispatcher(15, listBuilder));
        return new ParseResult(listBuilder.build());
    }
}
