/*
 * Builds the app's Dagger component tree on Hilt's standard component interfaces. SingletonC is
 * the root, and each nested builder module attaches one child through its subcomponents attribute.
 * The tree runs from SingletonC to ActivityRetainedC and ServiceC, from ActivityRetainedC to
 * ActivityC and ViewModelC, from ActivityC to FragmentC and ViewC, and from FragmentC to
 * ViewWithFragmentC. A child sees its parent's bindings, so DataBaseModule bindings reach every
 * level.
 */
package com.jalvenex.videorecruit.application;

import com.jalvenex.videorecruit.activity.interview.InterviewActivity_GeneratedInjector;
import com.jalvenex.videorecruit.activity.interviewcompleted.InterviewCompletedActivity_GeneratedInjector;
import com.jalvenex.videorecruit.activity.interviewlist.InterviewListActivity_GeneratedInjector;
import com.jalvenex.videorecruit.activity.jobdetails.JobDetailsActivity_GeneratedInjector;
import com.jalvenex.videorecruit.activity.jobvacancies.JobVacanciesActivity_GeneratedInjector;
import com.jalvenex.videorecruit.activity.login.LoginActivity_GeneratedInjector;
import com.jalvenex.videorecruit.activity.login.fragments.EmailFragment_GeneratedInjector;
import com.jalvenex.videorecruit.activity.login.fragments.IntroFragment_GeneratedInjector;
import com.jalvenex.videorecruit.activity.login.fragments.OTPFragment_GeneratedInjector;
import com.jalvenex.videorecruit.di.DataBaseModule;
import com.jalvenex.videorecruit.viewmodel.QuestionViewModel_HiltModules;
import com.jalvenex.videorecruit.viewmodel.VacancyViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Acts only as a namespace for the nested modules and components.
 */
public final class VideoRecruitApplication_HiltComponents {
  /**
   * Private, so code outside this class cannot create an instance of the namespace.
   */
  private VideoRecruitApplication_HiltComponents() {
  }

  /**
   * Installed only in ActivityC, so a FragmentC can be built only from an existing activity
   * component.
   */
  @dagger.Module(subcomponents = VideoRecruitApplication_HiltComponents.FragmentC.class)
  interface FragmentCBuilderModule {
    /**
     * Resolves a request for Hilt's FragmentComponentBuilder type to FragmentC's own builder.
     */
    @Binds
    FragmentComponentBuilder bind(VideoRecruitApplication_HiltComponents.FragmentC.Builder builder);
  }

  /**
   * Attaches ViewC under ActivityC, the only component that installs this module.
   */
  @dagger.Module(subcomponents = VideoRecruitApplication_HiltComponents.ViewC.class)
  interface ViewCBuilderModule {
    /**
     * Resolves ViewComponentBuilder to ViewC's builder.
     */
    @Binds
    ViewComponentBuilder bind(VideoRecruitApplication_HiltComponents.ViewC.Builder builder);
  }

  /**
   * Attaches ViewWithFragmentC under FragmentC, so these views also see fragment-level bindings.
   */
  @dagger.Module(subcomponents = VideoRecruitApplication_HiltComponents.ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    /**
     * Backs the builder exposed by FragmentC's view-with-fragment entry point.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(
        VideoRecruitApplication_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so view model components hang off the retained level rather
   * than off an activity.
   */
  @dagger.Module(subcomponents = VideoRecruitApplication_HiltComponents.ViewModelC.class)
  interface ViewModelCBuilderModule {
    /**
     * Resolves ViewModelComponentBuilder to ViewModelC's builder.
     */
    @Binds
    ViewModelComponentBuilder bind(VideoRecruitApplication_HiltComponents.ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so an ActivityC is always built from a retained component.
   */
  @dagger.Module(subcomponents = VideoRecruitApplication_HiltComponents.ActivityC.class)
  interface ActivityCBuilderModule {
    /**
     * Backs the builder exposed by ActivityRetainedC's activity-builder entry point.
     */
    @Binds
    ActivityComponentBuilder bind(VideoRecruitApplication_HiltComponents.ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, making ActivityRetainedC the first level below the root.
   */
  @dagger.Module(subcomponents = VideoRecruitApplication_HiltComponents.ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    /**
     * Backs the builder exposed by SingletonC's retained-builder entry point.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(
        VideoRecruitApplication_HiltComponents.ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC, so service components sit directly under the root and skip the
   * activity levels.
   */
  @dagger.Module(subcomponents = VideoRecruitApplication_HiltComponents.ServiceC.class)
  interface ServiceCBuilderModule {
    /**
     * Resolves ServiceComponentBuilder to ServiceC's builder.
     */
    @Binds
    ServiceComponentBuilder bind(VideoRecruitApplication_HiltComponents.ServiceC.Builder builder);
  }

  /**
   * Service-level child of SingletonC that declares no modules and no injectors, so it offers only
   * bindings inherited from the root.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Declared empty; it takes everything it offers from ServiceComponentBuilder.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Fragment-level component. Dagger implements the three login fragments' injection methods here,
   * and this component installs the module that attaches ViewWithFragmentC.
   */
  @Subcomponent(
      modules = VideoRecruitApplication_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements EmailFragment_GeneratedInjector, IntroFragment_GeneratedInjector, OTPFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Requested as FragmentComponentBuilder through ActivityC's fragment-builder entry point.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Leaf component for views inside a fragment; it declares no modules and no injectors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Requested through the entry point that FragmentC implements.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Activity-level component. It installs Hilt's activity and default view model factory modules,
   * plus the builder modules that attach FragmentC and ViewC. It implements the six activity
   * injectors, and its entry points expose the view model factories and the fragment and view
   * builders.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          VideoRecruitApplication_HiltComponents.FragmentCBuilderModule.class,
          VideoRecruitApplication_HiltComponents.ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements InterviewActivity_GeneratedInjector, InterviewCompletedActivity_GeneratedInjector, InterviewListActivity_GeneratedInjector, JobDetailsActivity_GeneratedInjector, JobVacanciesActivity_GeneratedInjector, LoginActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Requested as ActivityComponentBuilder through ActivityRetainedC's entry point.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Leaf component for views attached directly to an activity; it declares no modules and no
   * injectors.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Bound to ViewComponentBuilder by ViewCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * View model component. It holds the BindsModule of QuestionViewModel and of VacancyViewModel,
   * while their KeyModules sit in ActivityRetainedC, so each view model appears in both lists. Its
   * entry point exposes the view model factories to HiltViewModelFactory.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          QuestionViewModel_HiltModules.BindsModule.class,
          VacancyViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Bound to ViewModelComponentBuilder inside ActivityRetainedC.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          DataBaseModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          VideoRecruitApplication_HiltComponents.ActivityRetainedCBuilderModule.class,
          VideoRecruitApplication_HiltComponents.ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements VideoRecruitApplication_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  @Subcomponent(
      modules = {
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          QuestionViewModel_HiltModules.KeyModule.class,
          VacancyViewModel_HiltModules.KeyModule.class,
          VideoRecruitApplication_HiltComponents.ActivityCBuilderModule.class,
          VideoRecruitApplication_HiltComponents.ViewModelCBuilderModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // Requested through SingletonC's retained-builder entry point.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }
}
