package app.di;

public final class ActivityRetainedComponentImpl
    implements af.a_2,
        dagger.hilt.android.internal.managers.a_2,
        dagger.hilt.android.internal.managers.f_2,
        ff.a_2 {
  public final ActivityRetainedComponentImpl self = this;

  public sf.a_2 builderProvider;

  public ActivityRetainedComponentImpl(SingletonComponentImpl applicationComponent) {
    this.applicationComponent = applicationComponent;
    // The builder provider is created once per retained component and stored in its wrapped form.
    builderProvider = gf.a_2.a(new BuilderProvider());
  }

  public final SingletonComponentImpl applicationComponent;
}
