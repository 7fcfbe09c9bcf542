/*
 * Turns the object handed to create into a MemoryExerciseFragment injector. Each call gets a fresh
 * MemoryImageModule and ImageLoaderModule alongside the shared app component.
 */
package app.di.component;

import app.di.module.ImageLoaderModule;
import app.di.module.MemoryImageModule;

import com.xeropan.student.feature.dashboard.learning.exercise.memory.MemoryExerciseFragment;

import dagger.android.AndroidInjector;

public final class MemoryExerciseFragmentInjectorFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public MemoryExerciseFragmentInjectorFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector create(Object instance) {
        // The cast throws ClassCastException if create receives anything other than a
        // MemoryExerciseFragment.
        MemoryExerciseFragment memoryExerciseFragment = (MemoryExerciseFragment) instance;
        return new MemoryExerciseFragmentSubcomponentImpl(appComponentImpl, new MemoryImageModule(), new ImageLoaderModule(), memoryExerciseFragment);
    }
}
