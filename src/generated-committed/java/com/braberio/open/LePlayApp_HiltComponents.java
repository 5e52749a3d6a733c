/*
 * Declares the Dagger component tree through which Hilt injects this app: a singleton root, an
 * activity-retained child, and below that the activity, fragment, view, view-model and service
 * scopes. A parent reaches a child only through a builder module that names the child as a
 * subcomponent and binds the child's Builder to the matching Hilt builder interface. Hilt's
 * runtime component managers then fetch that builder through the entry-point interfaces the parent
 * implements. Creation runs downward: the root must exist before a retained component, that before
 * an activity component, and the activity component before any fragment or view component.
 * Bindings run the other way, since a child sees every binding of its ancestors.
 */
package com.braberio.open;

import com.braberio.watermelon.control.PriviLioActivity_GeneratedInjector;
import com.braberio.watermelon.control.PrivilinActivity_GeneratedInjector;
import com.braberio.watermelon.control.ui.activity.KeyboardEditActivity_GeneratedInjector;
import com.braberio.watermelon.control.ui.activity.KeyboardSelectActivity_GeneratedInjector;
import com.braberio.watermelon.control.ui.fragment.OffMachineSettlementFragment_GeneratedInjector;
import com.braberio.watermelon.control.ui.fragment.OperationSettingsForCloudGameFragment_GeneratedInjector;
import com.braberio.watermelon.control.ui.fragment.OperationSettingsFragment_GeneratedInjector;
import com.braberio.watermelon.control.ui.fragment.SaveKeyboardConfigFragment_GeneratedInjector;
import com.braberio.watermelon.control.ui.fragment.privilio.PriviLioFragment_GeneratedInjector;
import com.braberio.watermelon.control.viewmodel.KaoPuYunActivityViewModel_HiltModules;
import com.braberio.watermelon.control.viewmodel.KaoPuYunFragmentViewModel_HiltModules;
import com.braberio.watermelon.control.viewmodel.KeyboardSelectViewModel_HiltModules;
import com.braberio.watermelon.control.viewmodel.OperationSettingsViewModel_HiltModules;
import com.braberio.watermelon.control.viewmodel.SaveKeyboardConfigViewModel_HiltModules;
import com.braberio.watermelon.core.data.di.HiltWrapper_DataModule;
import com.braberio.watermelon.core.data.di.HiltWrapper_ManageModule;
import com.braberio.watermelon.core.data.di.HiltWrapper_TokenModule;
import com.braberio.watermelon.core.data.di.HiltWrapper_UserManageModule;
import com.braberio.watermelon.core.data.service.DispatchServiceEntryPoint;
import com.braberio.watermelon.core.data.service.ServerRoomServiceEntryPoint;
import com.braberio.watermelon.core.database.di.HiltWrapper_DatabaseModule;
import com.braberio.watermelon.core.network.di.HiltWrapper_DispatchersModule;
import com.braberio.watermelon.core.network.di.HiltWrapper_NetworkModule;
import com.braberio.watermelon.detail.GameDetailActivity_GeneratedInjector;
import com.braberio.watermelon.game.detail.ui.dialog.InsufficientBalanceDialog_GeneratedInjector;
import com.braberio.watermelon.game.detail.ui.dialog.InsufficientBalanceViewModel_HiltModules;
import com.braberio.watermelon.login.ui.BindInputCodeActivity_GeneratedInjector;
import com.braberio.watermelon.login.ui.BindPhoneActivity_GeneratedInjector;
import com.braberio.watermelon.login.ui.InputCodeActivity_GeneratedInjector;
import com.braberio.watermelon.login.ui.LoginActivity_GeneratedInjector;
import com.braberio.watermelon.login.ui.LoginViewModel_HiltModules;
import com.braberio.watermelon.login.ui.WxLoginActivity_GeneratedInjector;
import com.braberio.watermelon.main.MainActivity_GeneratedInjector;
import com.braberio.watermelon.main.ui.TestActivity_GeneratedInjector;
import com.braberio.watermelon.main.ui.activity.BindChannelActivity_GeneratedInjector;
import com.braberio.watermelon.main.ui.activity.BindChannelViewModel_HiltModules;
import com.braberio.watermelon.main.ui.activity.RedemptionCodeActivity_GeneratedInjector;
import com.braberio.watermelon.main.ui.activity.RedemptionCodeViewModel_HiltModules;
import com.braberio.watermelon.main.ui.activity.SearchActivity_GeneratedInjector;
import com.braberio.watermelon.main.ui.activity.message.MessageCenterActivity_GeneratedInjector;
import com.braberio.watermelon.main.ui.activity.message.MessageCenterViewModel_HiltModules;
import com.braberio.watermelon.main.ui.home.GameLibraryFragment_GeneratedInjector;
import com.braberio.watermelon.main.ui.home.HomeFragment_GeneratedInjector;
import com.braberio.watermelon.main.ui.home.HomeGameFragment_GeneratedInjector;
import com.braberio.watermelon.main.ui.home.PlayedGamesFragment_GeneratedInjector;
import com.braberio.watermelon.main.ui.home.viewmodel.HomeGameViewModel_HiltModules;
import com.braberio.watermelon.main.ui.home.viewmodel.HomeViewModel_HiltModules;
import com.braberio.watermelon.main.ui.mine.MineFragment_GeneratedInjector;
import com.braberio.watermelon.main.ui.mine.viewmodel.MineFragmentViewModel_HiltModules;
import com.braberio.watermelon.main.ui.queue.QueueFragment_GeneratedInjector;
import com.braberio.watermelon.main.ui.queue.QueueViewModel_HiltModules;
import com.braberio.watermelon.main.ui.setting.AccountCancelViewModel_HiltModules;
import com.braberio.watermelon.main.ui.setting.SystemSettingActivity_GeneratedInjector;
import com.braberio.watermelon.main.ui.setting.about.AboutUsActivity_GeneratedInjector;
import com.braberio.watermelon.main.ui.setting.authentication.AuthenticationActivity_GeneratedInjector;
import com.braberio.watermelon.main.ui.setting.authentication.AuthenticationPhoneActivity_GeneratedInjector;
import com.braberio.watermelon.main.ui.setting.authentication.AuthenticationViewModel_HiltModules;
import com.braberio.watermelon.main.ui.setting.logout.AccountCancelActivity_GeneratedInjector;
import com.braberio.watermelon.main.ui.setting.logout.AccountCancelResultActivity_GeneratedInjector;
import com.braberio.watermelon.main.ui.setting.personalized.PersonalizedContentRecommendationActivity_GeneratedInjector;
import com.braberio.watermelon.main.ui.web.WebActivity_GeneratedInjector;
import com.braberio.watermelon.main.ui.web.WebFragment_GeneratedInjector;
import com.braberio.watermelon.main.ui.web.WebViewModel_HiltModules;
import com.braberio.watermelon.main.viewmodel.AboutUsViewModel_HiltModules;
import com.braberio.watermelon.main.viewmodel.GameLibraryViewModel_HiltModules;
import com.braberio.watermelon.main.viewmodel.MainViewModel_HiltModules;
import com.braberio.watermelon.main.viewmodel.SearchViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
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
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import jakarta.inject.Singleton;

/**
 * Outer holder only; every component and module lives in it as a nested static type, and Dagger
 * reads them from here.
 */
public final class LePlayApp_HiltComponents {

  /**
   * The private constructor keeps the holder from being instantiated, so only its nested types are
   * ever used.
   */
  private LePlayApp_HiltComponents() {
  }

  /**
   * Installed in FragmentC (see its modules list), so a view-with-fragment component is always a
   * child of a fragment component and sees the fragment's bindings as well as those of the
   * activity above it.
   */
  @Module(subcomponents = LePlayApp_HiltComponents.ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(LePlayApp_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, so fragment components are created from an activity component and
   * fragment injection can use activity-scoped bindings.
   */
  @Module(subcomponents = LePlayApp_HiltComponents.FragmentC.class)
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(LePlayApp_HiltComponents.FragmentC.Builder builder);
  }

  /**
   * Also installed in ActivityC: a plain view component hangs off the activity and not a fragment,
   * so it sees activity bindings but none that exist only in FragmentC.
   */
  @Module(subcomponents = LePlayApp_HiltComponents.ViewC.class)
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(LePlayApp_HiltComponents.ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC and not ActivityC, so a view-model component's parent is the
   * retained component. ViewModels can therefore use retained-scope and singleton bindings, but
   * none bound only in ActivityC or below.
   */
  @Module(subcomponents = LePlayApp_HiltComponents.ViewModelC.class)
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(LePlayApp_HiltComponents.ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC. Example: injecting MainActivity goes from SingletonC to
   * ActivityRetainedC.Builder, then ActivityRetainedC, then ActivityC.Builder, then ActivityC,
   * whose MainActivity_GeneratedInjector method does the field injection.
   */
  @Module(subcomponents = LePlayApp_HiltComponents.ActivityC.class)
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(LePlayApp_HiltComponents.ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC. The retained component is the first level below the root and the one
   * Hilt keeps across an activity's configuration change.
   */
  @Module(subcomponents = LePlayApp_HiltComponents.ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(
        LePlayApp_HiltComponents.ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC beside the retained builder module, so service components sit directly
   * under the root and see only singleton bindings.
   */
  @Module(subcomponents = LePlayApp_HiltComponents.ServiceC.class)
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(LePlayApp_HiltComponents.ServiceC.Builder builder);
  }

  /**
   * Leaf component that lists no modules and no injectors. Everything it provides comes from
   * FragmentC and its ancestors, plus the view instance handed to its builder.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Dagger implements this Builder; Hilt reaches it as a ViewWithFragmentComponentBuilder
     * through the binding in ViewWithFragmentCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Each *_GeneratedInjector interface adds one inject method for the named fragment or dialog, so
   * a fragment whose injector is absent from this list cannot be injected by this component.
   * DefaultViewModelFactories.FragmentEntryPoint lets a fragment obtain Hilt's view model factory.
   * The view-with-fragment builder entry point lets ViewComponentManager create child components
   * for views inside the fragment.
   */
  @Subcomponent(
      modules = LePlayApp_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements OffMachineSettlementFragment_GeneratedInjector,
      OperationSettingsForCloudGameFragment_GeneratedInjector,
      OperationSettingsFragment_GeneratedInjector, SaveKeyboardConfigFragment_GeneratedInjector,
      PriviLioFragment_GeneratedInjector, InsufficientBalanceDialog_GeneratedInjector,
      GameLibraryFragment_GeneratedInjector, HomeFragment_GeneratedInjector,
      HomeGameFragment_GeneratedInjector, PlayedGamesFragment_GeneratedInjector,
      MineFragment_GeneratedInjector, QueueFragment_GeneratedInjector, WebFragment_GeneratedInjector,
      FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Leaf component with no modules and no injector interfaces here. It exists so that ActivityC's
   * ViewComponentBuilderEntryPoint has a component to build.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Each BindsModule adds one ViewModel provider, keyed by class, to the map that
   * HiltViewModelFactory reads through ViewModelFactoriesEntryPoint. Every BindsModule here pairs
   * with the same ViewModel's KeyModule in ActivityRetainedC. The key set decides whether Hilt
   * handles a ViewModel, and this map supplies the instance, so adding a ViewModel means adding it
   * to both lists.
   */
  @Subcomponent(
      modules =  {
          AboutUsViewModel_HiltModules.BindsModule.class,
          AccountCancelViewModel_HiltModules.BindsModule.class,
          AuthenticationViewModel_HiltModules.BindsModule.class,
          BindChannelViewModel_HiltModules.BindsModule.class,
          GameLibraryViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeGameViewModel_HiltModules.BindsModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          InsufficientBalanceViewModel_HiltModules.BindsModule.class,
          KaoPuYunActivityViewModel_HiltModules.BindsModule.class,
          KaoPuYunFragmentViewModel_HiltModules.BindsModule.class,
          KeyboardSelectViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MessageCenterViewModel_HiltModules.BindsModule.class,
          MineFragmentViewModel_HiltModules.BindsModule.class,
          OperationSettingsViewModel_HiltModules.BindsModule.class,
          QueueViewModel_HiltModules.BindsModule.class,
          RedemptionCodeViewModel_HiltModules.BindsModule.class,
          SaveKeyboardConfigViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          WebViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // HiltViewModelFactory builds a new component through this builder on each ViewModel creation,
    // passing in that ViewModel's SavedStateHandle. As a result, nothing in this component is
    // shared between two ViewModels except what is inherited from ancestors.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Activity component, with one inject method for each listed activity through its
   * *_GeneratedInjector interface. HiltWrapper_ActivityModule supplies the Activity-based
   * bindings, and the DefaultViewModelFactories module backs ActivityEntryPoint. The two builder
   * modules make fragment and view components its children. The creator entry point hands
   * HiltViewModelFactory the ViewModel key set and the view-model builder when the factory is made
   * for this activity.
   */
  @Subcomponent(
      modules =  {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements PriviLioActivity_GeneratedInjector,
      PrivilinActivity_GeneratedInjector, KeyboardEditActivity_GeneratedInjector,
      KeyboardSelectActivity_GeneratedInjector, GameDetailActivity_GeneratedInjector,
      BindInputCodeActivity_GeneratedInjector, BindPhoneActivity_GeneratedInjector,
      InputCodeActivity_GeneratedInjector, LoginActivity_GeneratedInjector,
      WxLoginActivity_GeneratedInjector, MainActivity_GeneratedInjector,
      TestActivity_GeneratedInjector, BindChannelActivity_GeneratedInjector,
      RedemptionCodeActivity_GeneratedInjector, SearchActivity_GeneratedInjector,
      MessageCenterActivity_GeneratedInjector, SystemSettingActivity_GeneratedInjector,
      AboutUsActivity_GeneratedInjector, AuthenticationActivity_GeneratedInjector,
      AuthenticationPhoneActivity_GeneratedInjector, AccountCancelActivity_GeneratedInjector,
      AccountCancelResultActivity_GeneratedInjector,
      PersonalizedContentRecommendationActivity_GeneratedInjector, WebActivity_GeneratedInjector,
      ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Hilt's ActivityComponentBuilder receives the activity instance, which then becomes available
    // to every binding in this component and in its fragment and view children.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * The retained component. Its builder modules make activity and view-model components its
   * children. The lifecycle module supplies the ActivityRetainedLifecycle that the matching entry
   * point hands to Hilt's manager, so clearing can be signalled. Each KeyModule adds one ViewModel
   * key to the set HiltViewModelFactory consults. The keys sit here, above ActivityC, because the
   * factory reads them through the activity's creator entry point before any ViewModelC exists.
   */
  @Subcomponent(
      modules =  {
          LePlayApp_HiltComponents.ActivityCBuilderModule.class,
          LePlayApp_HiltComponents.ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_ActivitySavedStateHandleModule.class,
          AboutUsViewModel_HiltModules.KeyModule.class,
          AccountCancelViewModel_HiltModules.KeyModule.class,
          AuthenticationViewModel_HiltModules.KeyModule.class,
          BindChannelViewModel_HiltModules.KeyModule.class,
          GameLibraryViewModel_HiltModules.KeyModule.class,
          HomeGameViewModel_HiltModules.KeyModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          InsufficientBalanceViewModel_HiltModules.KeyModule.class,
          KaoPuYunActivityViewModel_HiltModules.KeyModule.class,
          KaoPuYunFragmentViewModel_HiltModules.KeyModule.class,
          KeyboardSelectViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MessageCenterViewModel_HiltModules.KeyModule.class,
          MineFragmentViewModel_HiltModules.KeyModule.class,
          OperationSettingsViewModel_HiltModules.KeyModule.class,
          QueueViewModel_HiltModules.KeyModule.class,
          RedemptionCodeViewModel_HiltModules.KeyModule.class,
          SaveKeyboardConfigViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          WebViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // ActivityRetainedComponentManager obtains this builder through the root's
    // ActivityRetainedComponentBuilderEntryPoint and keeps the built component for the life of the
    // retained scope.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Service component with no modules and no injectors listed. The two service entry points are
   * declared on SingletonC instead, so they expose singleton-scope bindings and not anything from
   * this component.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Root component, created once for the application. It carries both the jakarta and the javax
   * Singleton annotations, so bindings scoped with either form are cached here. Its modules supply
   * the application context and the data, database, dispatcher, network, token, manage and
   * user-manage bindings that every lower component inherits. LePlayApp_GeneratedInjector injects
   * the application itself, and the two builder entry points let Hilt's managers start retained
   * and service components.
   */
  @Singleton
  @javax.inject.Singleton
  @Component(
      modules =  {
          ApplicationContextModule.class,
          HiltWrapper_DataModule.class,
          HiltWrapper_DatabaseModule.class,
          HiltWrapper_DispatchersModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_ManageModule.class,
          HiltWrapper_NetworkModule.class,
          HiltWrapper_TokenModule.class,
          HiltWrapper_UserManageModule.class,
          LePlayApp_HiltComponents.ActivityRetainedCBuilderModule.class,
          LePlayApp_HiltComponents.ServiceCBuilderModule.class
      }
  )
  public abstract static class SingletonC implements LePlayApp_GeneratedInjector,
      DispatchServiceEntryPoint,
      ServerRoomServiceEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }
}
