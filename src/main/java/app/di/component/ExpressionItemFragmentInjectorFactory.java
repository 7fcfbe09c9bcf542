package app.di.component;

import app.di.module.ExpressionItemModule;

import com.xeropan.student.feature.dashboard.learning.expression.ExpressionItemFragment;

import dagger.android.AndroidInjector;

/**
 * This class implements the {@link AndroidInjector.Factory} interface and is used to create instances of the
 * ExpressionItemFragmentSubcomponentImpl class. It has access to the AppComponentImpl instance to configure the
 * Android-specific dependencies of the fragment.
 */

public final class ExpressionItemFragmentInjectorFactory implements AndroidInjector.Factory {

    /**
     * Every subcomponent created by this factory receives this same component.
     */
    private final AppComponentImpl appComponentImpl;

    /** Constructor for the ExpressionItemFragmentInjectorFactory class. */

    public ExpressionItemFragmentInjectorFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    /** Creates an instance of the AndroidInjector class for the given instance.
     * @param instance The instance to inject dependencies into.
     * @return An instance of the AndroidInjector class.*/

    @Override
    public AndroidInjector create(Object instance) {
        // Any other argument type throws ClassCastException here. Each call also creates a new
        // ExpressionItemModule, so fragments never share module state.
        ExpressionItemFragment expressionItemFragment = (ExpressionItemFragment) instance;
        // Create an instance of the ExpressionItemFragmentSubcomponentImpl class.
        return new ExpressionItemFragmentSubcomponentImpl(appComponentImpl,new ExpressionItemModule(), expressionItemFragment);
    }
}
