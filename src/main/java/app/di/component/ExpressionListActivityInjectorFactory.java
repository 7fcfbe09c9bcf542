package app.di.component;

import com.xeropan.student.feature.dashboard.practice.expression_list.parent.ExpressionListActivity;

import dagger.android.AndroidInjector;

/**
 * A factory class for creating instances of ExpressionListActivitySubcomponentImpl.
 */
public final class ExpressionListActivityInjectorFactory implements AndroidInjector.Factory {

    /**
     * Every subcomponent created by this factory receives this same component.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Constructs a new instance of ExpressionListActivityInjectorFactory.
     * @param appComponentImpl the implementation of AppComponent used to create
     * the ExpressionListActivitySubcomponentImpl.
     */
    public ExpressionListActivityInjectorFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    /**
     * Creates an instance of ExpressionListActivitySubcomponentImpl.
     * @param instance the instance of ExpressionListActivity used to create
     * the ExpressionListActivitySubcomponentImpl.
     * @return an instance of ExpressionListActivitySubcomponentImpl.
     */
    @Override
    public AndroidInjector create(Object instance) {
        // Any argument that is not an ExpressionListActivity throws ClassCastException.
        ExpressionListActivity expressionListActivity = (ExpressionListActivity) instance;
        // Each call builds a new subcomponent, so every activity gets its own presenter
        // dependencies.
        return new ExpressionListActivitySubcomponentImpl(appComponentImpl, expressionListActivity);
    }
}
