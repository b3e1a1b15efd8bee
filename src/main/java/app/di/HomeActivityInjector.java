package app.di;

/**
 * Marks the component that injects HomeV2Activity: BaseHilt* casts the generated component to it.
 */
public interface HomeActivityInjector {
}
