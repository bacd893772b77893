/*
 * Reflection helpers that read members declared directly on an object's runtime class, not
 * inherited ones, since every lookup uses the getDeclared* calls. toJsonObject snapshots the
 * results of zero-argument methods and the values of fields into a JSONObject, reporting and
 * skipping members that fail. getFieldValue, getIntField and invokeIntMethod read a single member,
 * including private ones, and wrap reflection failures in SdkFailureException. hasMethod only
 * tests whether a method exists.
 */
package com.telmelin.sdk.util;

import com.telmelin.sdk.exception.SdkFailureException;
import com.telmelin.sdk.reporting.ErrorReporter;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ReflectionUtils {
    
    /**
     * Exclusion sets hold exact names and are checked first. methodNames and fieldNames hold
     * regular expressions that must match the whole name: "get.*" matches "getName" but not
     * "toGet". A null list includes every member, while an empty list includes none.
     */
    public static JSONObject toJsonObject(Object o, List<String> methodNames, List<String> fieldNames, Set<String> excludedMethods, Set<String> excludedFields, boolean includeMethods, boolean includeFields) {
        JSONObject object = new JSONObject();
        if(includeMethods) {
            // getDeclaredMethods returns methods in no particular order, so the order in which
            // keys are inserted is not fixed.
            for (Method method : o.getClass().getDeclaredMethods()) {
                if (excludedMethods == null || !excludedMethods.contains(method.getName())) {
                    try {

                        // Look for any method names that match a pattern in the 'methodNames' list
                        boolean isMethodIncluded = false;
                        if (methodNames != null) {
                            for (String methodName : methodNames) {
                                if (method.getName().matches(methodName)) {
                                    isMethodIncluded = true;
                                    break;
                                }
                            }
                        }
                        else
                            isMethodIncluded = true;
                        if(isMethodIncluded) {
                            method.setAccessible(true);
                            // The method is invoked with no arguments. A method that takes
                            // parameters throws IllegalArgumentException, which is reported, and
                            // the loop then moves on to the next method.
                            object.put(method.getName(), method.invoke(o));
                        }
                    } catch (IllegalAccessException ex) {
                        ErrorReporter.reportException(ex);
                    } catch (IllegalArgumentException ex) {
                        ErrorReporter.reportException(ex);
                    } catch (InvocationTargetException ex) {
                        ErrorReporter.reportException(ex);
                    } catch (JSONException ex) {
                        ErrorReporter.reportException(ex);
                    }
                }
            }
        }
        if(includeFields) {
            // Static fields are declared members too, so they are read alongside instance fields.
            for (Field field : o.getClass().getDeclaredFields()) {
                if (excludedFields == null || !excludedFields.contains(field.getName())) {
                    try {

                        // Look for any field names that match a pattern in the 'fieldNames' list
                        boolean isFieldIncluded = false;
                        if (fieldNames != null) {
                            for (String fieldName : fieldNames) {
                                if (field.getName().matches(fieldName)) {
                                    isFieldIncluded = true;
                                    break;
                                }
                            }
                        }
                        else
                            isFieldIncluded = true;
                        if(isFieldIncluded) {
                            field.setAccessible(true);
                            // Each member's failure is caught and reported on its own, so one bad
                            // member does not stop the rest from being collected.
                            object.put(field.getName(), field.get(o));
                        }
                    } catch (IllegalAccessException ex) {
                        ErrorReporter.reportException(ex);
                    } catch (IllegalArgumentException ex) {
                        ErrorReporter.reportException(ex);
                    } catch (JSONException ex) {
                        ErrorReporter.reportException(ex);
                    }
                }
            }
        }
        return object;
    }

    /**
     * Only a field declared on the runtime class itself is found. A missing or inaccessible field
     * becomes an SdkFailureException carrying the cause, while a null object throws an unwrapped
     * NullPointerException.
     */
    public static Object getFieldValue(Object value,String fieldName) throws SdkFailureException {
        try {
            Field field = value.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(value);
        }
        catch(NoSuchFieldException ex1) {
            throw new SdkFailureException(ex1);
        }
        catch(IllegalAccessException ex2) {
            throw new SdkFailureException(ex2);
        }
        catch(IllegalArgumentException ex3) {
            throw new SdkFailureException(ex3);
        }
    }

    /**
     * Only a boxed Integer is accepted. A Long, Short or null value throws "Result not an integer"
     * even if it would fit in an int.
     */
    public static int getIntField(Object value,String fieldName) throws SdkFailureException {
        Object o = getFieldValue(value,fieldName);
        if(o instanceof Integer)
            return ((Integer) o).intValue();
        else
            throw new SdkFailureException("Result not an integer");
    }

    /**
     * The parameter types must match exactly, and an inherited method counts as absent.
     */
    public static boolean hasMethod(Object value,String methodName,Class<?>... args) {
        boolean result = false;
        try {
            value.getClass().getDeclaredMethod(methodName,args);
            result = true;
        }
        catch(NoSuchMethodException ex) {
            // Ignore, the method does not exist
        }
        return result;
    }

    /**
     * Calls a zero-argument declared method and unboxes its result. A non-Integer result throws
     * ClassCastException and a null result throws NullPointerException, and neither of these is
     * wrapped.
     */
    public static int invokeIntMethod(Object value,String methodName) throws SdkFailureException {
        try {
            Method method = value.getClass().getDeclaredMethod(methodName);
            method.setAccessible(true);
            return (Integer)method.invoke(value);
        }
        catch(NoSuchMethodException ex1) {
            throw new SdkFailureException(ex1);
        }
        catch(IllegalAccessException ex2) {
            throw new SdkFailureException(ex2);
        }
        catch(InvocationTargetException ex3) {
            throw new SdkFailureException(ex3);
        }
    }
}
