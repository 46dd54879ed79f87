/*
 * Provides structural equality and naming for java.lang.reflect Type values, plus a
 * ParameterizedType implementation built on them. typeEquals branches on the kind of its first
 * argument and compares the parts the reflection API exposes. ParameterizedTypeImpl uses
 * typeEquals for equals and typeName for toString, so its instances can be compared with
 * parameterized types produced by the JDK.
 */
package app.hybrid.event;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.Arrays;
import java.util.Objects;

public final class TypeUtils {
    /**
     * Returns false whenever the two kinds differ. A Type of any kind not handled below is equal
     * only to the very same reference.
     */
    public static boolean typeEquals(Type type, Type type2) {
        if (type == type2) {
            return true;
        }
        if (type instanceof Class) {
            return type.equals(type2);
        }
        if (type instanceof ParameterizedType) {
            if (!(type2 instanceof ParameterizedType)) {
                return false;
            }
            ParameterizedType pt1 = (ParameterizedType) type;
            ParameterizedType pt2 = (ParameterizedType) type2;
            Type o1 = pt1.getOwnerType();
            Type o2 = pt2.getOwnerType();
            // Owner types match when both are null or when they are equal. Type arguments are
            // compared element by element with their own equals, not recursively through
            // typeEquals.
            if ((o1 == o2 || (o1 != null && o1.equals(o2)))
                    && pt1.getRawType().equals(pt2.getRawType())
                    && Arrays.equals(pt1.getActualTypeArguments(), pt2.getActualTypeArguments())) {
                return true;
            }
            return false;
        }
        if (type instanceof GenericArrayType) {
            if (!(type2 instanceof GenericArrayType)) {
                return false;
            }
            GenericArrayType ga1 = (GenericArrayType) type;
            GenericArrayType ga2 = (GenericArrayType) type2;
            // Generic arrays are equal when their component types are, checked recursively. For
            // example, List<String>[] against List<String>[] recurses into the two List<String>
            // types.
            return typeEquals(
                    ga1.getGenericComponentType(),
                    ga2.getGenericComponentType()
            );
        }
        if (type instanceof WildcardType) {
            if (!(type2 instanceof WildcardType)) {
                return false;
            }
            WildcardType wt1 = (WildcardType) type;
            WildcardType wt2 = (WildcardType) type2;
            if (!Arrays.equals(wt1.getUpperBounds(), wt2.getUpperBounds())
                    || !Arrays.equals(wt1.getLowerBounds(), wt2.getLowerBounds())) {
                return false;
            }
            return true;
        }
        if (type instanceof TypeVariable) {
            if (!(type2 instanceof TypeVariable)) {
                return false;
            }
            TypeVariable tv1 = (TypeVariable) type;
            TypeVariable tv2 = (TypeVariable) type2;
            // Type variables match only when the very same generic declaration object declares
            // them and their names agree. A T from one class therefore differs from a T in another
            // class.
            if (tv1.getGenericDeclaration() != tv2.getGenericDeclaration()
                    || !tv1.getName().equals(tv2.getName())) {
                return false;
            }
            return true;
        }
        return false;
    }

    public static String typeName(Type type) {
        // Classes are named via getName, so nested classes show a $ and arrays appear in JVM form,
        // such as [Ljava.lang.String;. Other types use their toString.
        return type instanceof Class ? ((Class) type).getName() : type.toString();
    }

    public static final class ParameterizedTypeImpl implements ParameterizedType {
        public final Type ownerType;
        public final Type rawType;
        public final Type[] typeArguments;

        public ParameterizedTypeImpl(Type ownerType, Type rawType, Type... typeArguments) {
            // Only top-level raw types are accepted
            if (1 != (((Class) rawType).getEnclosingClass() == null ? 1 : 0)) {
                // A raw type that is not a Class fails the cast with ClassCastException before
                // this check runs.
                throw new IllegalArgumentException();
            }
            int length = typeArguments.length;
            for (int t = 0; t < length; ++t) {
                Type typeArgument = typeArguments[t];
                // Every argument must be non-null and non-primitive. For example, int.class
                // throws, while Integer.class and int[].class are accepted.
                Objects.requireNonNull(typeArgument, "typeArgument == null");
                if ((typeArgument instanceof Class)
                        && ((Class) typeArgument).isPrimitive()) {
                    throw new IllegalArgumentException();
                }
            }
            // The owner is stored as null whatever is passed in, which fits the rule that only
            // top-level raw types are accepted.
            this.ownerType = null;
            this.rawType = rawType;
            // The arguments are cloned on the way in and again in getActualTypeArguments, so
            // callers cannot change the stored array.
            this.typeArguments = typeArguments.clone();
        }

        @Override
        public Type[] getActualTypeArguments() {
            return typeArguments.clone();
        }

        @Override
        public Type getOwnerType() {
            return ownerType;
        }

        @Override
        public Type getRawType() {
            return rawType;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof ParameterizedType)) {
                return false;
            }
            return typeEquals(this, (ParameterizedType) o);
        }

        @Override
        public int hashCode() {
            // Combines the argument, raw-type and owner hashes with XOR. The owner contributes 0
            // because it is always null here.
            int h = Arrays.hashCode(typeArguments);
            h ^= rawType.hashCode();
            h ^= ownerType != null ? ownerType.hashCode() : 0;
            return h;
        }

        @Override
        public String toString() {
            if (typeArguments.length == 0) {
                return typeName(rawType);
            }
            // Capacity allows about 30 characters per name. For example, Map with String and
            // Integer renders as java.util.Map<java.lang.String, java.lang.Integer>.
            StringBuilder sb = new StringBuilder((typeArguments.length + 1) * 30);
            sb.append(typeName(rawType)).append("<").append(typeName(typeArguments[0]));
            for (int i = 1; i < typeArguments.length; ++i) {
                sb.append(", ").append(typeName(typeArguments[i]));
            }
            return sb.append(">").toString();
        }
    }
}
