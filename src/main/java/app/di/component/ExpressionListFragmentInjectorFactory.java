package app.di.component;

import app.di.module.ExpressionListModule;

import com.xeropan.student.feature.dashboard.practice.expression_list.ExpressionListFragment;

import dagger.android.AndroidInjector;

/**
 * This class is a factory class responsible for creating ExpressionListFragmentSubcomponentImpl instances.
 */

public final class ExpressionListFragmentInjectorFactory implements AndroidInjector.Factory {
    /**
     * Every subcomponent created by this factory receives this same component.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Constructor that sets the appComponentImpl field.
     * @param appComponentImpl the object to be assigned to the appComponentImpl field
     */

    public ExpressionListFragmentInjectorFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    /**
     * Override of the create() method.
     * @param instance the object to be passed in and used to create the
     * ExpressionListFragmentSubcomponentImpl instance
     * @return the new ExpressionListFragmentSubcomponentImpl instance
     */
    @Override
    public AndroidInjector create(Object instance) {
        // Any argument that is not an ExpressionListFragment throws ClassCastException. Each call
        // gets a new ExpressionListModule, so fragments never share module state.
        ExpressionListFragment expressionListFragment = (ExpressionListFragment) instance;
        return new ExpressionListFragmentSubcomponentImpl(appComponentImpl,new ExpressionListModule(), expressionListFragment);
    }
}
