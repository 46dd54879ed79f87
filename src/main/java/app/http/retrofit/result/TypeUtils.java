/*
 * Helpers for reflection types: structural equality across the Type kinds, readable type names,
 * and a ParameterizedType implementation. typesEqual picks its branch from the runtime kind of its
 * first argument and compares the parts that define that kind. ParameterizedTypeImpl checks its
 * inputs when it is built, keeps a private copy of the argument array and hands out copies of it.
 * Its equals delegates to typesEqual, so an instance equals any ParameterizedType with the same
 * owner, raw type and arguments.
 */
package app.http.retrofit.result;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.Arrays;
import java.util.Objects;

public final class TypeUtils {
    /**
     * Returns true if {@code a} and {@code b} are equal.
     */
    public static boolean typesEqual(Type a, Type b) {
        // Identity covers the case where both are null; a null on only one side never matches a
        // branch below and ends in false.
        if (a == b) {
            return true;
        }

        if (a instanceof Class) {
            // Class already specifies equals().
            return a.equals(b);
        }

        if (a instanceof ParameterizedType) {
            if (!(b instanceof ParameterizedType)) {
                return false;
            }

            ParameterizedType ptA = (ParameterizedType) a;
            ParameterizedType ptB = (ParameterizedType) b;
            Type ownerA = ptA.getOwnerType();
            Type ownerB = ptB.getOwnerType();
            // Owners are compared null-safely. Type arguments go through Arrays.equals, which uses
            // each element's own equals rather than typesEqual. A ParameterizedTypeImpl has a null
            // owner, so it only matches types whose owner is also null.
            return (ownerA == ownerB || (ownerA != null && ownerA.equals(ownerB)))
                    && ptA.getRawType().equals(ptB.getRawType())
                    && Arrays.equals(ptA.getActualTypeArguments(), ptB.getActualTypeArguments());
        }

        if (a instanceof GenericArrayType) {
            if (!(b instanceof GenericArrayType)) {
                return false;
            }

            GenericArrayType gaA = (GenericArrayType) a;
            GenericArrayType gaB = (GenericArrayType) b;
            // Generic arrays compare by component type, recursively, so List<String>[] equals
            // List<String>[] but not List<Integer>[].
            return typesEqual(gaA.getGenericComponentType(), gaB.getGenericComponentType());
        }

        if (a instanceof WildcardType) {
            if (!(b instanceof WildcardType)) {
                return false;
            }

            WildcardType waA = (WildcardType) a;
            WildcardType waB = (WildcardType) b;
            // Upper and lower bounds must match element by element and in the same order.
            return Arrays.equals(waA.getUpperBounds(), waB.getUpperBounds())
                    && Arrays.equals(waA.getLowerBounds(), waB.getLowerBounds());
        }

        if (a instanceof TypeVariable) {
            if (!(b instanceof TypeVariable)) {
                return false;
            }
            TypeVariable<?> vA = (TypeVariable<?>) a;
            TypeVariable<?> vB = (TypeVariable<?>) b;
            // The declaring element is compared by identity, so a T declared by two different
            // methods gives two unequal variables.
            return vA.getGenericDeclaration() == vB.getGenericDeclaration()
                    && vA.getName().equals(vB.getName());
        }

        // Other Type implementations are never equal.
        return false;
    }

    /**
     * Returns the name of {@code type}.
     */
    public static String typeName(Type type) {
        // Classes use getName, so a nested class shows with '$' (java.util.Map$Entry). Other types
        // use toString, and a null type throws NullPointerException.
        return (type instanceof Class) ? ((Class) type).getName() : type.toString();
    }

    public static final class ParameterizedTypeImpl implements ParameterizedType {
        public final Type ownerType;
        public final Type rawType;
        /**
         * Cloned on the way in, and getActualTypeArguments returns a clone.
         */
        public final Type[] actualTypeArguments;

        public ParameterizedTypeImpl(Type ownerType, Type rawType,
                              Type... actualTypeArguments) {
            // Only top-level raw classes are accepted; the owner type is always null.
            boolean isTopLevelClass = ((Class<?>) rawType).getEnclosingClass() == null;
            // The cast above throws ClassCastException when rawType is not a Class. Here a nested
            // type such as Map.Entry has an enclosing class and is rejected with
            // IllegalArgumentException.
            if (1 != (isTopLevelClass ? 1 : 0)) {
                throw new IllegalArgumentException();
            }

            // Each argument must be non-null and must not be a primitive class: List<int.class> is
            // rejected, while Integer.class passes.
            for (Type typeArgument : actualTypeArguments) {
                Objects.requireNonNull(typeArgument, "typeArgument == null");
                if (typeArgument instanceof Class<?>) {
                    Class<?> typeArgumentAsClass = (Class<?>) typeArgument;
                    if (typeArgumentAsClass.isPrimitive()) {
                        throw new IllegalArgumentException();
                    }
                }
            }

            this.ownerType = null;
            this.rawType = rawType;
            // The varargs array is cloned, so later writes to the caller's array do not reach this
            // instance.
            this.actualTypeArguments = actualTypeArguments.clone();
        }

        @Override public boolean equals(Object other) {
            return other instanceof ParameterizedType && TypeUtils.typesEqual(this, (ParameterizedType) other);
        }

        @Override public int hashCode() {
            // The owner term is always 0 here because the constructor sets ownerType to null.
            return Arrays.hashCode(actualTypeArguments)
                    ^ rawType.hashCode()
                    ^ (ownerType != null ? ownerType.hashCode() : 0);
        }

        @Override public String toString() {
            // With no arguments only the raw name is returned. List.class with String.class gives
            // "java.util.List<java.lang.String>", with ", " between arguments.
            if (actualTypeArguments.length == 0) return typeName(rawType);
            StringBuilder stringBuilder = new StringBuilder(30 * (actualTypeArguments.length + 1));
            stringBuilder.append(typeName(rawType));
            stringBuilder.append("<").append(typeName(actualTypeArguments[0]));
            for (int i = 1; i < actualTypeArguments.length; i++) {
                stringBuilder.append(", ").append(typeName(actualTypeArguments[i]));
            }
            return stringBuilder.append(">").toString();
        }

        @Override public Type[] getActualTypeArguments() {
            // A copy, so callers cannot change the stored arguments.
            return actualTypeArguments.clone();
        }

        @Override public Type getRawType() {
            return rawType;
        }

        @Override public Type getOwnerType() {
            return ownerType;
        }
    }
}
