package com.dralatec.traceback.ads;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@SuppressWarnings("unchecked")
public class ReflectionHelper {

    private static char[] charTable;
    private static long key;

    // Resolved methods keyed by target class, method name and argument types.
    private final static Map<MethodKey, Method> methodCache =
            new ConcurrentHashMap<MethodKey, Method>();

    public static Class<?> loadClass(String className, boolean logError) {
        try {
            return Class.forName(className);
        } catch (Throwable e) {
            if (logError) {
                TraceLogger.logError(decryptString(0, '\0', 15).intern(), decryptString(15, '\u8a15', 6).intern() + className + decryptString(21, '\0', 10).intern(), e);
            }
        }

        return null;
    }

    public static Object newInstanceWithTypes(Class<?> cls, List<Object> args, Class<?>... classes) throws Exception {
        Object newInstance = cls.getConstructor(classes).newInstance(args.toArray());

        return newInstance;
    }

    public static Object newInstanceMatching(Class<?> cls, List<Object> args) throws Exception {
        Constructor<?>[] constructors = cls.getConstructors();
        int index = 0;
        Constructor<?> constructor;
        while (true) {
            if (!(index < constructors.length)) {
                constructor = null;
                break;
            }
            constructor = constructors[index];
            if (constructor.getParameterTypes().length != args.size() || !parametersMatch(constructor.getParameterTypes(), args)) {
                index++;
            } else {
                break;
            }
        }
        Object newInstance = constructor.newInstance(args.toArray());

        return newInstance;
    }

    public static Method findMethod(Object instance, String methodName, List<Object> args) {
        MethodKey methodKey = new MethodKey(instance, methodName, argTypes(args));
        Method method = methodCache.get(methodKey);
        if (method != null) {
            if (!parametersMatch(method.getParameterTypes(), args)) {
                TraceLogger.logError(decryptString(0, '\0', 15).intern(), decryptString(31, '\ue197', 28).intern() + methodKey, null);
            } else {
                return method;
            }
        }
        Method methodInClass = instance instanceof Class ? findMethodInClass((Class) instance, methodName, args, true) : findMethodOn(instance, methodName, args);
        if (methodInClass == null && instance instanceof Class) {
            // Fall back to the instance methods of java.lang.Class itself
            methodInClass = findMethodOn(Class.class, methodName, args);
        }
        if (methodInClass != null) {
            methodCache.put(methodKey, methodInClass);
        }
        return methodInClass;
    }

    private static List<Class<?>> argTypes(List<Object> args) {
        ArrayList arrayList = new ArrayList();
        Iterator<Object> it = args.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (next != null) {
                arrayList.add(next.getClass());
            } else {
                arrayList.add(Object.class);
            }
        }
        return arrayList;
    }

    private static Method findMethodOn(Object instance, String methodName, List<Object> args) {
        Method methodInClass = findMethodInClass(instance.getClass(), methodName, args, false);
        return methodInClass;
    }

    private static Method findMethodInClass(Class<?> cls, String methodName, List<Object> args, boolean isStatic) {
        for (Method method : cls.getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterTypes().length == args.size() && Modifier.isStatic(method.getModifiers()) == isStatic) {
                if (parametersMatch(method.getParameterTypes(), args)) {
                    return method;
                }
            }
        }
        return null;
    }

    private static boolean parametersMatch(Class<?>[] paramTypes, List<Object> args) {
        int index = 0;
        while (index < paramTypes.length) {
            Object obj = args.get(index);
            if (obj == null) {
                if (!Object.class.isAssignableFrom(paramTypes[index])) {
                    return false;
                }
            } else if (!isAssignable(paramTypes[index], obj)) {
                return false;
            }
            index = index + 1;
        }
        return true;
    }

    // Accepts boxed arguments for primitive parameters, including widening conversions.
    private static boolean isAssignable(Class<?> paramType, Object arg) {
        Class<?> cls = arg.getClass();
        return paramType.isAssignableFrom(Byte.TYPE) && cls.isAssignableFrom(Byte.class) || paramType.isAssignableFrom(Short.TYPE) && cls.isAssignableFrom(Short.class) || (paramType.isAssignableFrom(Short.TYPE) && cls.isAssignableFrom(Byte.class) || (paramType.isAssignableFrom(Integer.TYPE) && cls.isAssignableFrom(Integer.class))) || (paramType.isAssignableFrom(Integer.TYPE) && cls.isAssignableFrom(Short.class) || (paramType.isAssignableFrom(Integer.TYPE) && cls.isAssignableFrom(Byte.class) || (paramType.isAssignableFrom(Long.TYPE) && cls.isAssignableFrom(Long.class)) || (paramType.isAssignableFrom(Long.TYPE) && cls.isAssignableFrom(Integer.class)) || (paramType.isAssignableFrom(Long.TYPE) && cls.isAssignableFrom(Short.class) || (paramType.isAssignableFrom(Long.TYPE) && cls.isAssignableFrom(Byte.class) || (paramType.isAssignableFrom(Float.TYPE) && cls.isAssignableFrom(Float.class)) || (paramType.isAssignableFrom(Float.TYPE) && cls.isAssignableFrom(Long.class))))) || ((paramType.isAssignableFrom(Float.TYPE) && cls.isAssignableFrom(Integer.class)) || (paramType.isAssignableFrom(Float.TYPE) && cls.isAssignableFrom(Short.class) || (paramType.isAssignableFrom(Float.TYPE) && cls.isAssignableFrom(Byte.class) || (paramType.isAssignableFrom(Double.TYPE) && cls.isAssignableFrom(Double.class)) || (paramType.isAssignableFrom(Double.TYPE) && cls.isAssignableFrom(Float.class) || (paramType.isAssignableFrom(Double.TYPE) && cls.isAssignableFrom(Long.class)) || (paramType.isAssignableFrom(Double.TYPE) && cls.isAssignableFrom(Integer.class))))) || ((paramType.isAssignableFrom(Double.TYPE) && cls.isAssignableFrom(Short.class)) || (paramType.isAssignableFrom(Double.TYPE) && cls.isAssignableFrom(Byte.class)) || (paramType.isAssignableFrom(Boolean.TYPE) && cls.isAssignableFrom(Boolean.class))))) || (paramType != null && paramType.isAssignableFrom(cls));
    }

    public static Method getMethodExact(Object object, String str, List<Class> paramTypes) {
        try {
            Class[] clsArr = new Class[paramTypes.size()];
            for (int index = 0; index < paramTypes.size(); index++) {
                clsArr[index] = paramTypes.get(index);
            }
            if (object instanceof Class) {
                try {
                    return ((Class) object).getMethod(str, clsArr);
                } catch (NoSuchMethodException e) {
                    return Class.class.getMethod(str, clsArr);
                }
            }
            return object.getClass().getMethod(str, clsArr);
        } catch (NoSuchMethodException e2) {
            TraceLogger.logError(decryptString(0, '\0', 15).intern(), decryptString(59, '\u4f01', 4).intern() + str + decryptString(63, '\uc65f', 19).intern() + object, e2);
            return null;
        }
    }

    public static Field[] concatFields(Field[] localFields, Field[] superFields) {
        Field[] combined = new Field[(localFields.length + superFields.length)];
        System.arraycopy(localFields, 0, combined, 0, localFields.length);
        System.arraycopy(superFields, 0, combined, localFields.length, superFields.length);
        return combined;
    }

    public static Method[] concatMethods(Method[] localMethods, Method[] superMethods) {
        Method[] combined = new Method[(localMethods.length + superMethods.length)];
        System.arraycopy(localMethods, 0, combined, 0, localMethods.length);
        System.arraycopy(superMethods, 0, combined, localMethods.length, superMethods.length);
        return combined;
    }

    public static boolean isInPackages(Class<?> componentType, List<String> packages) {
        if (componentType == null) {
            return false;
        }
        if (packages == null || packages.isEmpty()) {
            return true;
        }
        Iterator<String> it = packages.iterator();
        while (it.hasNext()) {
            String next = it.next();
            // An empty entry stands for the default package
            if ((next.equals("") && (componentType.getPackage() == null || componentType.getPackage().getName().equals(""))) || (!next.equals("") && componentType.getName().startsWith(next))) {
                return true;
            }
        }
        if (ReflectionHelper.class.getName().startsWith(decryptString(82, '\0', 10).intern())) {
            return false;
        }
        if ((ReflectionHelper.class.getPackage() == null && componentType.getPackage() == null) || (ReflectionHelper.class.getPackage() != null && ReflectionHelper.class.getPackage().equals(componentType.getPackage()))) {
            return true;
        }
        return false;
    }

    // Decodes a string stored in the character table.
    private static String decryptString(int startIndex, char initKey, int length) {
        if (charTable == null || startIndex + length > charTable.length) return "";
        char[] retVal = new char[length];
        int increment = 0;
        while (increment < length) {
            retVal[increment] = (char) (int) (charTable[startIndex + increment] ^ increment * key ^ initKey);
            increment++;
        }
        return new String(retVal);
    }

    static final class MethodKey {
        private static char gridKey = '\u0006';
        private static char[] alphabet = {};
        private Class<?> cls;
        private String methodName;
        private List<Class<?>> paramTypes;

        public MethodKey(Object object, String methodName, List<Class<?>> paramTypes) {
            if (object instanceof Class) {
                this.cls = (Class) object;
            } else {
                this.cls = object.getClass();
            }
            this.methodName = methodName;
            this.paramTypes = paramTypes;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            MethodKey methodKey = (MethodKey) o;
            if (!this.cls.equals(methodKey.cls)) {
                return false;
            }
            if (!this.methodName.equals(methodKey.methodName)) {
                return false;
            }
            return this.paramTypes.equals(methodKey.paramTypes);
        }

        @Override
        public final int hashCode() {
            int result = this.cls.hashCode();
            result = (((result * 31) + this.methodName.hashCode()) * 31) + this.paramTypes.hashCode();
            return result;
        }

        @Override
        public final String toString() {
            StringBuilder stringBuilder = new StringBuilder(decode((byte) 2, 17, "").intern());
            stringBuilder.append(decode((byte) 101, 13, "").intern()).append(this.cls);
            stringBuilder.append(decode((byte) 108, 15, "").intern()).append(this.methodName).append('\'');
            stringBuilder.append(decode((byte) 124, 14, "").intern());
            stringBuilder.append(this.paramTypes).append('}');
            return stringBuilder.toString();
        }

        // Decodes a string by substituting character pairs through the alphabet grid.
        private static String decode(byte offset, int length, String encoded) {
            if (encoded == null || encoded.length() < length) return "";
            char[] chars = null;
            if (encoded != null) {
                chars = encoded.toCharArray();
            }
            char[] table = MethodKey.alphabet;
            char gridKey = MethodKey.gridKey;
            char[] result = new char[length];
            if (length % 2 != 0) {
                length--;
                result[length] = (char) (chars[length] - offset);
            }
            if (length > 1) {
                for (int index = 0; index < length; index += 2) {
                    char first = chars[index];
                    int nextIndex = index + 1;
                    char second = chars[nextIndex];
                    if (first != second) {
                        int firstRow = CharGrid.rowOf(first, gridKey);
                        int firstColumn = CharGrid.columnOf(first, gridKey);
                        int secondRow = CharGrid.rowOf(second, gridKey);
                        int secondColumn = CharGrid.columnOf(second, gridKey);
                        if (firstColumn == secondColumn) {
                            int shiftedFirstRow = CharGrid.shift(firstRow, gridKey);
                            int shiftedSecondRow = CharGrid.shift(secondRow, gridKey);
                            int firstPosition = CharGrid.indexOf(shiftedFirstRow, firstColumn, gridKey);
                            int secondPosition = CharGrid.indexOf(shiftedSecondRow, secondColumn, gridKey);
                            result[index] = table[firstPosition];
                            result[nextIndex] = table[secondPosition];
                        } else if (firstRow == secondRow) {
                            int shiftedFirstColumn = CharGrid.shift(firstColumn, gridKey);
                            int shiftedSecondColumn = CharGrid.shift(secondColumn, gridKey);
                            int firstPosition = CharGrid.indexOf(firstRow, shiftedFirstColumn, gridKey);
                            int secondPosition = CharGrid.indexOf(secondRow, shiftedSecondColumn, gridKey);
                            result[index] = table[firstPosition];
                            result[nextIndex] = table[secondPosition];
                        } else {
                            int firstPosition = CharGrid.indexOf(firstRow, secondColumn, gridKey);
                            int secondPosition = CharGrid.indexOf(secondRow, firstColumn, gridKey);
                            result[index] = table[firstPosition];
                            result[nextIndex] = table[secondPosition];
                        }
                    } else {
                        result[index] = (char) (first - offset);
                        result[nextIndex] = (char) (second - offset);
                    }
                }
            }
            return new String(result);
        }
    }

    static void initTables() {
        charTable = new char[]{};
        key = -6132852649289816432L;
    }

    static {
        initTables();
    }
}
