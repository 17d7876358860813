// The console's page scripts: form submission for controls, field checks, the menu tree.

// Submits the page's form for a control: its action id, and the task to call or the depth of
// the session stack to return to; a URL sends the form there instead.
function wfSubmit(actionId, targetTask, targetDepth, url) {
    var form = document.forms['wfForm'];
    form.elements['actionID'].value = actionId;
    form.elements['targetTask'].value = targetTask;
    form.elements['targetDepth'].value = targetDepth;
    if (url) {
        form.action = url;
    }
    form.submit();
    return false;
}

// Runs the named check of a field; false (with a message) stops the control's action.
function wfCheck(name, fieldId, message) {
    var field = fieldId ? document.getElementById(fieldId) : null;
    var value = field ? field.value : '';
    var ok = true;
    if (name == 'required') {
        ok = value != null && value.replace(/\s/g, '') != '';
        if (!message) message = 'Please fill in the required field.';
    } else if (name == 'int' || name == 'long') {
        ok = value == '' || /^-?\d+$/.test(value);
        if (!message) message = 'Please enter a whole number.';
    } else if (name == 'IP_Number') {
        ok = value == '' || /^(\d{1,3}|\*)(\.(\d{1,3}|\*)){3}$/.test(value);
        if (!message) message = 'Please enter an IP address.';
    } else if (name == 'confirmAction') {
        return confirm(message ? message : 'Are you sure?');
    }
    if (!ok) {
        alert(message);
        if (field) field.focus();
    }
    return ok;
}

function wfEnter(e) {
    e = e || window.event;
    return e && e.keyCode == 13;
}

// Opens a URL in a window of its own (static links, help).
function createWindow(url, frame, features) {
    var w = window.open(url, frame, features);
    if (w) w.focus();
    return false;
}

// The menu tree: a root and its items, each with the script its click runs.
var wfTreeRoots = [];

function JSTreeMenuItem(name, caption, action, icon) {
    this.name = name;
    this.caption = caption;
    this.action = action;
    this.icon = icon;
    this.items = [];
}

JSTreeMenuItem.prototype.add = function(item) {
    this.items.push(item);
};

function JSTreeMenu(name, caption, action, icon) {
    JSTreeMenuItem.call(this, name, caption, action, icon);
    wfTreeRoots.push(this);
}

JSTreeMenu.prototype.add = JSTreeMenuItem.prototype.add;

function wfTreeNode(item) {
    var li = document.createElement('li');
    if (item.icon) {
        var img = document.createElement('img');
        img.src = item.icon;
        li.appendChild(img);
    }
    var a = document.createElement('a');
    a.href = '#';
    a.appendChild(document.createTextNode(item.caption));
    if (item.action) {
        a.onclick = new Function(item.action + '; return false;');
    }
    li.appendChild(a);
    if (item.items.length > 0) {
        var ul = document.createElement('ul');
        for (var i = 0; i < item.items.length; i++) {
            ul.appendChild(wfTreeNode(item.items[i]));
        }
        li.appendChild(ul);
    }
    return li;
}

// Draws the trees into the element treeMenu.
function redrawTree() {
    var div = document.getElementById('treeMenu');
    if (!div) return;
    while (div.firstChild) div.removeChild(div.firstChild);
    var ul = document.createElement('ul');
    for (var i = 0; i < wfTreeRoots.length; i++) {
        ul.appendChild(wfTreeNode(wfTreeRoots[i]));
    }
    div.appendChild(ul);
}

// A select list whose options depend on the value chosen in another one (the servers of the
// chosen domain): addOptions(parentValue, value, label, ...) for each parent value; init(form)
// and populate() fill the list for the parent's current value.
function DynamicOptionList(targetId, parentId) {
    this.targetId = targetId;
    this.parentId = parentId;
    this.options = {};
    this.defaults = {};
}

DynamicOptionList.prototype.addOptions = function(parentValue) {
    var list = this.options[parentValue] || (this.options[parentValue] = []);
    for (var i = 1; i + 1 < arguments.length; i += 2) {
        list.push([arguments[i], arguments[i + 1]]);
    }
};

DynamicOptionList.prototype.setDefaultOption = function(parentValue, value) {
    this.defaults[parentValue] = value;
};

// The options are filled in by init once the page is loaded.
DynamicOptionList.prototype.printOptions = function() {
};

DynamicOptionList.prototype.init = function(form) {
    this.populate();
};

DynamicOptionList.prototype.populate = function() {
    var parent = document.getElementById(this.parentId);
    var target = document.getElementById(this.targetId);
    if (!parent || !target) return;
    while (target.options.length > 0) target.remove(0);
    var list = this.options[parent.value] || [];
    for (var i = 0; i < list.length; i++) {
        var option = new Option(list[i][1], list[i][0]);
        option.selected = list[i][0] == this.defaults[parent.value];
        target.options[target.options.length] = option;
    }
};
