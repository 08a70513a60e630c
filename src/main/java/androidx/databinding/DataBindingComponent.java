package androidx.databinding;

/**
 * The Android Gradle plugin's data binding compiler generates this interface in every app (empty
 * when no instance binding adapters exist); databinding-runtime refers to it but does not ship it.
 */
public interface DataBindingComponent {
}
