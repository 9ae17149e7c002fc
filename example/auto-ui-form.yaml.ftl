ElementKind: Form
Name: ${it.name}
Visibility: ${it.visibilityScope}
Fields:
<#list it.attributes as attribute>
  - ${attribute}
</#list>
