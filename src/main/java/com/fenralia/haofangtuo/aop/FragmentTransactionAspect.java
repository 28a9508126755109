/*
 * Runs before every FragmentTransaction hide or show call, so a fragment's page statistics follow
 * its visibility. Before a hide its stat page is ended, and before a show it is started, both
 * keyed by the fragment's simple class name. Only BaseHftFragment arguments are acted on. The
 * instance is created when the class loads.
 */
package com.fenralia.haofangtuo.aop;

import com.fenralia.haofangtuo.base.BaseHftFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;

@Aspect
public class FragmentTransactionAspect {

    /**
     * Keeps any error thrown while creating the instance, so getInstance can report it as the
     * cause.
     */
    private static Throwable ajc$initFailureCause;
    public static FragmentTransactionAspect instance = null;

    public FragmentTransactionAspect() {
        super();
    }

    /**
     * Throws instead of returning null when creation in the static block failed.
     */
    public static FragmentTransactionAspect getInstance() {
        if (null == instance) {
            throw new NoAspectBoundException("com.fenralia.haofangtuo.aop.MarklessDetector",
                    ajc$initFailureCause);
        }
        return instance;
    }

    private static void createInstance() {
        instance = new FragmentTransactionAspect();
    }

    static {
        try {
            createInstance();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    // 在事务中hide一个fragment时
    @Before("call (* android.support.v4.app.FragmentTransaction.hide(..))")
    public void beforeHide(JoinPoint joinPoint) {
        Object[] args = joinPoint.getArgs();
        // The first argument is the fragment being hidden; instanceof is false for null or other
        // fragment types, which are left alone.
        if (args[0] instanceof BaseHftFragment) {
            BaseHftFragment fragment = (BaseHftFragment) args[0];
            fragment.endStatPage(fragment.getClass().getSimpleName());
        }
    }

    // 在事务中show一个fragment时
    @Before("call (* android.support.v4.app.FragmentTransaction.show(..))")
    public void beforeShow(JoinPoint joinPoint) {
        Object[] args = joinPoint.getArgs();
        if (args[0] instanceof BaseHftFragment) {
            BaseHftFragment fragment = (BaseHftFragment) args[0];
            // Uses the same class-name key as beforeHide, so start and end pair up for the same
            // fragment class.
            fragment.startStatPage(fragment.getClass().getSimpleName());
        }
    }
}
