ElementKind: Form
Name: ${it.name}
Ref: ${it.id}
Scope: ${it.visibilityScope}
Count: ${it.count?c}
Enabled: ${it.enabled?c}
Created: ${it.created?datetime?iso_utc}
Tags: [<#list it.tags as tag>${tag}<#sep>, </#list>]
Size: ${it.props.size}
