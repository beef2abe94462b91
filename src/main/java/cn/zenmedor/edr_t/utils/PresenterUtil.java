/*
 * Creates a presenter by reflection from an object's generic superclass type argument. It passes
 * the object to the presenter's constructor that takes the first direct interface extending
 * BaseView. Any failure gives null instead of an exception.
 */
package cn.zenmedor.edr_t.utils;

import cn.zenmedor.edr_t.base.BaseView;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;

public class PresenterUtil {

    @SuppressWarnings("unchecked")
    public static <T> T getPresenter(Object object, int index) {
        try {
            Class<?> clasz = object.getClass();
            // Given class Foo extends Base<A, B>, index 1 picks B; a non-parameterized superclass
            // or an index out of range throws and is caught below.
            Class<T> presenterClasz = (Class<T>) ((ParameterizedType) clasz.getGenericSuperclass())
                    .getActualTypeArguments()[index];
            Class<?> viewInterface = null;
            // getInterfaces lists only interfaces declared directly on the concrete class, not
            // those of its superclasses.
            Class<?>[] itfs = clasz.getInterfaces();
            for (Class<?> clz : itfs) {
                if (BaseView.class.isAssignableFrom(clz)) {
                    viewInterface = clz;
                    break;
                }
            }
            if (viewInterface == null) {
                return null;
            }
            // The presenter needs a public constructor whose only parameter is exactly this
            // interface type.
            Constructor<T> constructor = presenterClasz.getConstructor(viewInterface);
            return constructor.newInstance(object);
        } catch (Exception e) {
            // Any reflection failure yields no presenter
        }
        return null;
    }

    public static Class<?> forName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when the class cannot be found, after its stack trace is printed.
        return null;
    }
}
