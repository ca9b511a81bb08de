package resource

/** The library screens name ResourceData's state here. */
typealias ResourceState = data.resource.StateType
