package app.di.module

// The modules of the app component; StartupAction2 makes one of each when it builds the graph.

class CoreModule
class DataModule
class ServiceModule
class FeatureModule
