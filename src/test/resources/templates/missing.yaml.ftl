ElementKind: Form
Name: ${it.caption}
