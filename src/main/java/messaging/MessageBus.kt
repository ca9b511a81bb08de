package messaging

/** The app's message bus is EventBus; @OnMessage marks a subscriber. */
typealias MessageBus = org.greenrobot.eventbus.EventBus
typealias OnMessage = org.greenrobot.eventbus.Subscribe
