/*
 * A closed set of six singleton markers; defaultComponents lists every one in declaration order
 * and is LogFormat's default component list.
 */
package net.jalvovia.logging

sealed class LogComponent {

    object UrlComponent : LogComponent()

    object MethodComponent : LogComponent()

    object HeaderComponent : LogComponent()

    object BodyComponent : LogComponent()

    object ProtocolComponent : LogComponent()

    object TimingComponent : LogComponent()

    companion object {

        val defaultComponents: List<LogComponent> = listOf(
            UrlComponent,
            MethodComponent,
            HeaderComponent,
            BodyComponent,
            ProtocolComponent,
            TimingComponent,
        )
    }
}
